/*
 * Describes accessibility actions as objects that pair a platform
 * AccessibilityNodeInfo.AccessibilityAction with the id it was built from, optional ActionExtras
 * and the class of its arguments. Every constructor ends in the five-argument one, which either
 * keeps a supplied platform action or builds a new one from the id and label, so platformAction is
 * always set. The static initializer creates the standard actions once, when the class loads. For
 * any platform constant newer than the running SDK it passes null, so that action is built from
 * its android.R.id value instead. Equality and hashing depend only on platformAction.
 */
package com.ralterel.sdk;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform accessibility action together with its id, an optional command and the
 * class of the arguments it takes.
 */
public final class AccessibilityActionCompat {
    /**
     * Only these eight standard actions keep a reference. On SDK below 23, scrollUpAction and
     * scrollDownAction hold actions built from their resource ids rather than from the platform
     * constants.
     */
    public static final AccessibilityActionCompat clickAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat scrollBackwardAction;
    public static final AccessibilityActionCompat expandAction;
    public static final AccessibilityActionCompat collapseAction;
    public static final AccessibilityActionCompat dismissAction;
    public static final AccessibilityActionCompat scrollUpAction;
    public static final AccessibilityActionCompat scrollDownAction;

    /**
     * The id passed to the constructor, stored as given; getId reads the id from the platform
     * action instead of this field.
     */
    public final int actionId;
    /**
     * Stored unchanged and never read in this class; every standard action created in the static
     * block leaves it null.
     */
    public final ActionExtras extras;
    /**
     * Typed as Object, but getId casts it to AccessibilityNodeInfo.AccessibilityAction, so it must
     * hold one or getId throws ClassCastException.
     */
    public final Object platformAction;
    /**
     * The class describing the action's arguments, or null when the action takes none; in the
     * static block only the granularity, HTML element, selection, text, scroll-to-position,
     * progress and move-window actions set it.
     */
    public final Class argumentClass;

    // Every standard action is created here; only some of them are kept in fields.
    static {
        // The int constructor leaves the platform object null, so each of these builds a fresh
        // AccessibilityAction from the AccessibilityNodeInfo constant with a null label.
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_FOCUS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SELECT);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION);
        clickAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        // The two granularity moves share one argument class, and so do the two HTML element moves.
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY, MovementGranularityHandler.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, MovementGranularityHandler.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, HtmlElementHandler.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT, HtmlElementHandler.class);
        scrollForwardAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        scrollBackwardAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COPY);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PASTE);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CUT);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SET_SELECTION, SetSelectionHandler.class);
        expandAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_EXPAND);
        collapseAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COLLAPSE);
        dismissAction = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_DISMISS);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SET_TEXT, SetTextHandler.class);

        // Read once and reused by each version check below. Each check picks the platform constant
        // when the running SDK has it and otherwise passes null. For example, on SDK 22 the next
        // statement builds new AccessibilityAction(android.R.id.accessibilityActionShowOnScreen,
        // null).
        int sdk = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null,
                android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionHandler.class);
        scrollUpAction = new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDownAction = new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // The four page actions need SDK 29; below that they are built from their resource ids
        // like the others.
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(sdk >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null,
                android.R.id.accessibilityActionContextClick, null, null, null);
        // Set-progress needs SDK 24 and carries ProgressHandler as its argument class; the
        // move-window action that follows needs SDK 26.
        new AccessibilityActionCompat(sdk >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, null, null, ProgressHandler.class);
        new AccessibilityActionCompat(sdk >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowHandler.class);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        // Press-and-hold and IME enter need SDK 30, the three drag actions need 32 and
        // show-text-suggestions needs 33.
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdk >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
    }

    /**
     * Creates a standard action from its id.
     *
     * @param id The id for the standard action.
     */
    public AccessibilityActionCompat(int id) {
        // Delegates with no platform object, label, extras or argument class, so the platform
        // action is made from the id alone.
        this(null, id, null, null, null);
    }

    /**
     * Returns whatever id the platform object carries, which is not checked against actionId.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) platformAction).getId();
    }

    /**
     * Two instances are equal when their platform actions are equal by the platform's own equals,
     * or when both are null. actionId, extras and argumentClass are ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object thatPlatformAction = ((AccessibilityActionCompat) o).platformAction;
        if (platformAction == null) {
            if (thatPlatformAction != null) {
                return false;
            }
        } else if (!platformAction.equals(thatPlatformAction)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same field that equals compares, so equal instances hash alike.
     */
    @Override
    public final int hashCode() {
        return platformAction == null ? 0 : platformAction.hashCode();
    }

    /**
     * This creates a standard action whose arguments are of type argumentClass.
     */
    public AccessibilityActionCompat(int id, Class argumentClass) {
        // Like the id-only constructor, but it records argumentClass, which the static block uses
        // for the actions that take arguments.
        this(null, id, null, null, argumentClass);
    }

    /**
     * Creates an action from a platform AccessibilityAction, or from the id and label when
     * no platform action is given.
     *
     * @param standardActionObject The platform action, or null.
     * @param id                   The id for the AccessibilityActionCompat.
     * @param label                The label for the AccessibilityActionCompat.
     */
    public AccessibilityActionCompat(Object standardActionObject, int id, String label,
                                     ActionExtras extras, Class argumentClass) {
        // actionId is kept even when a platform action is supplied, and it is not compared with
        // that object's own id.
        this.actionId = id;
        this.extras = extras;
        // label is used only on this path; with a supplied platform object it is ignored.
        if (standardActionObject == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.platformAction = standardActionObject;
        }
        this.argumentClass = argumentClass;
    }
}
