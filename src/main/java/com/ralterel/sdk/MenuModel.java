/*
 * Menu state whose close call marks it closed, whatever allMenusAreClosing says.
 */
package com.ralterel.sdk;

public class MenuModel {
    public boolean closed;

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
