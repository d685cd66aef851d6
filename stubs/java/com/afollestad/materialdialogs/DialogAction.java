// Stand-in for material-dialogs 0.9.x: the served 0.9.6.0 AAR needs the old support library at run
// time, which cannot be linked beside androidx here, so this is built on android.app.AlertDialog.
// Only the members this app calls.
package com.afollestad.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
