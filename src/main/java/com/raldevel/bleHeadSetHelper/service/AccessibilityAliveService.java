/*
 * Accessibility service whose event callback checks each event for null before reading its package
 * name and event type, and whose interrupt callback does nothing.
 */
package com.raldevel.bleHeadSetHelper.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityAliveService extends AccessibilityService {



    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        if (event != null && event.getPackageName() != null)
        {
            String packageName = event.getPackageName().toString();

        }

        if (event != null)
        {
            int type = event.getEventType();

        }

    }

    @Override
    public void onInterrupt() {

    }
}
