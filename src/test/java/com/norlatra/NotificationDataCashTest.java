/*
 * Checks the notification data store kept per numeric id: save, replace by a second save, read,
 * remove and clear.
 */
package com.norlatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationDataCashTest {

    private static NotificationDataCash.NotificationData data(String names, String... ids) {
        NotificationDataCash.NotificationData data = new NotificationDataCash.NotificationData();
        data.setNames(names);
        // The ids are copied into a new ArrayList, so the list passed to setIdMessages is mutable.
        data.setIdMessages(new ArrayList<>(Arrays.asList(ids)));
        return data;
    }

    @Test
    public void notificationDataIsSavedReadRemovedAndCleared() {
        NotificationDataCash cash = new NotificationDataCash();
        cash.save(1, data("Bob", "m1", "m2"));
        cash.save(2, data("Amy", "m3"));
        // Saving id 2 again replaces the first entry, so the later names and ids are read back.
        cash.save(2, data("Amy, Carl", "m3", "m4"));

        assertEquals("Bob", cash.getNotificationData(1).getNames());
        // A second, new NotificationDataCash reads what the first saved, so the data is not held
        // per instance.
        assertEquals(Arrays.asList("m3", "m4"), new NotificationDataCash().getNotificationData(2).getIdMessages());
        // An id never saved reads as null.
        assertNull(cash.getNotificationData(99));

        cash.remove(1);
        assertFalse(cash.isContainsNotificationData(1));
        assertNull(cash.getNotificationData(1));
        assertTrue(cash.isContainsNotificationData(2));

        cash.clear();
        assertFalse(cash.isContainsNotificationData(2));
    }
}
