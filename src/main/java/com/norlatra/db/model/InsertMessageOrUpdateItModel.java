/*
 * Writes a message row with INSERT OR REPLACE, so a conflict on a unique column replaces the old
 * row, while carrying over the local id and the stored body, draft, original and content-loaded
 * columns from the existing row with the same message id. insert builds one statement whose first
 * nine values are subqueries reading those columns, followed by one placeholder per column the
 * caller supplies, then binds nine copies of the message id ahead of the caller's values.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;
import com.norlatra.Wrappers.DBWrappers.Field;
import com.norlatra.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InsertMessageOrUpdateItModel extends SQLiteTableProvider {

	private static final String TAG = InsertMessageOrUpdateItModel.class.getName();

	public static final String QUERY = "insert_message_or_update_it";

	public static final Uri URI = Uri
			.parse("content://" + "com.srtmail.ContentProviders.DataBaseContentProvider" + '/'
					+ "MESSAGES" + '/' + QUERY);

	/**
	 * The column list starts with _id and eight content columns in a fixed order; insert appends
	 * the caller's columns and the closing parenthesis, and the VALUES subqueries must follow this
	 * same order.
	 */
	public static final String MAIN_INSEER_QUERY = "Insert or replace into "
			+ "messages" + "(_id, " + MessageFields.BodyHTML + ","
			+ MessageFields.BodyText + "," + MessageFields.BodyTextLowerCase
			+ "," + MessageFields.Draft + "," + MessageFields.DraftHTML + ","
			+ MessageFields.OriginalText + "," + MessageFields.OriginalHTML
			+ "," + MessageFields.IsContentLoaded;

	public InsertMessageOrUpdateItModel() {
		super("");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public long insert(SQLiteDatabase db, ContentValues values) {
		Set<String> colNames = values.keySet();

		StringBuilder query = new StringBuilder();
		StringBuilder fragment = new StringBuilder();
		List<Object> valueArgs = new ArrayList<Object>();

		query.append(MAIN_INSEER_QUERY);

		// Each caller column adds its name, a matching ? and its value in the same iteration, so
		// names, placeholders and arguments stay aligned; keys A and B give ",A,B" and ",?,?".
		for (String key : colNames) {
			query.append(',');
			query.append(key);

			fragment.append(',');
			fragment.append('?');
			valueArgs.add(values.get(key));
		}

		query.append(')');

		// The message id is read from the caller's values, so it is also written as one of the
		// caller's columns; if it is absent, the id is null, each LIKE compares with NULL, and
		// every subquery yields NULL.
		String messageId = values.getAsString(MessageFields.MessageId
				.getColumnName());

		// The local id and content columns are taken over from an existing row with the same message id
		String selectLocalId = createSubQueryFor(messageId, MessageFields.LocalId );
		String selectOriginalHtml = createSubQueryFor(messageId, MessageFields.OriginalHTML);
		String selectBodyHtml = createSubQueryFor(messageId, MessageFields.BodyHTML);
		String selectBodyText = createSubQueryFor(messageId, MessageFields.BodyText);
		String selectBodyTextLowerCase = createSubQueryFor(messageId, MessageFields.BodyTextLowerCase);
		String selectDraftHtml = createSubQueryFor(messageId, MessageFields.DraftHTML);
		String selectDraft = createSubQueryFor(messageId, MessageFields.Draft);
		String selectOriginalText = createSubQueryFor(messageId, MessageFields.OriginalText);
		String selectIsContentLoaded = createSubQueryFor(messageId,MessageFields.IsContentLoaded);
		

		// Nine subqueries, each holding one ?, come before the caller's placeholders, which fixes
		// the binding order used below.
		query.append("VALUES(").append(selectLocalId).append(',')
				.append(selectBodyHtml).append(',')
				.append(selectBodyText).append(',')
				.append(selectBodyTextLowerCase).append(',')
				.append(selectDraft).append(',')
				.append(selectDraftHtml).append(',')
				.append(selectOriginalText).append(',')
				.append(selectOriginalHtml).append(',')
				.append(selectIsContentLoaded)
				.append(fragment).append(')');

		List<Object> bindArgs = new ArrayList<Object>();
		// Nine copies of the message id fill the nine subquery placeholders; this count must
		// change whenever a subquery is added to or removed from VALUES.
		for (int i = 0; i < 9; i++) {
			bindArgs.add(messageId);
		}
		bindArgs.addAll(valueArgs);
		
		Log.d(TAG, query.toString());
		db.execSQL(query.toString(), bindArgs.toArray());

		// Always returns 0 rather than a row id.
		return 0;
	}

	/**
	 * Builds a scalar subquery reading one column of MESSAGES for the bound message id; when
	 * several rows match, SQLite takes the first one returned, and when none match, the value is
	 * NULL.
	 */
	private String createSubQueryFor(String messageId, Field field) {
		
		// For ASCII letters, LIKE ignores case when it compares message ids. A subquery in VALUES
		// stands in parentheses.
		return "(Select "+field.getColumnName()+" FROM "+"MESSAGES"+" WHERE "+
				MessageFields.MessageId+" LIKE ?)";
	}
}
