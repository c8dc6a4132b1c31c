package com.norlatra.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norlatra.ToolsAndConstants.BuildConstants;

/**
 * The composer screen. Only the intent that opens it to write to support is part of this layer.
 */
public class ComposerActivity extends Activity {

    public static Intent prepareIntentForFAQ(Context context) {
        Intent intent = new Intent(context, ComposerActivity.class);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{BuildConstants.SUPPORT_EMAIL});
        return intent;
    }
}
