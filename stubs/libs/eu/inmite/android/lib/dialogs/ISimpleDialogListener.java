// Stand-in for the android-styled-dialogs library (not served by any registry): the buttons of a
// simple dialog report to this listener with the dialog's request code.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
