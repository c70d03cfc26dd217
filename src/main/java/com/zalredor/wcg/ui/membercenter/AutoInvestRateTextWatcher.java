/*
 * Keeps a rate field within a percentage format. onTextChanged limits the text to two decimals,
 * turns a lone "." into "0." and reduces a leading zero followed by a digit to "0".
 * afterTextChanged deletes one character whenever the parsed value is above 100.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class AutoInvestRateTextWatcher implements TextWatcher {

    final AutoInvestActivity activity;
    private EditText editText;

    AutoInvestRateTextWatcher(AutoInvestActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any parse failure, such as "1.2.3", and any out-of-range delete are caught and ignored,
        // and the text is left as typed.
        try {
            String value = editable.toString();
            if (!TextUtils.isEmpty(value)) {
                // Covers text with no dot (indexOf -1) and text starting with a dot (indexOf 0).
                if (value.indexOf(".") <= 0) {
                    if (!(Float.parseFloat(value) <= 100.0)) {
                        // Removes the third character, so "150" becomes "15". A value such as
                        // "1000" drops only one character per pass, here giving "100".
                        editable.delete(2, 3);
                    }
                } else if (!(Float.parseFloat(value) <= 100.0)) {
                    // Above 100 with a dot, the fifth character is dropped while the whole part is
                    // at most 100, else the third. For example, "100.5" becomes "100." and
                    // "123.45" becomes "12.45".
                    int cut = Float.parseFloat(value.substring(0, value.indexOf("."))) > 100 ? 2 : 4;
                    editable.delete(cut, cut + 1);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Cuts the text to two digits after the dot, so "12.345" becomes "12.34", and moves the
        // cursor to the end.
        if (text.toString().contains(".") && (text.length() - 1) - text.toString().indexOf(".") > 2) {
            text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
            this.editText.setText(text);
            this.editText.setSelection(text.length());
        }
        // A lone "." becomes "0.", with the cursor placed after the dot.
        if (text.toString().trim().equals(".")) {
            text = "0" + text;
            this.editText.setText(text);
            this.editText.setSelection(2);
        }
        // A leading zero followed by anything other than a dot is cut to "0", so "05" becomes "0"
        // while "0.5" is kept.
        if (text.toString().startsWith("0") && text.toString().trim().length() > 1 && !text.toString().substring(1, 2).equals(".")) {
            this.editText.setText(text.subSequence(0, 1));
            this.editText.setSelection(1);
        }
    }
}
