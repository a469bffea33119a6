package com.lorranix.omegatv.auth.ui.b2c.phoneinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text for a PIN or code of a fixed number of characters. The length is the view's
 * android:maxLength (4 when none is set); once that many characters are typed, the
 * OnPinEnteredListener is told the whole entry.
 */
public class PinEntryEditText extends AppCompatEditText {

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private static final int DEFAULT_PIN_LENGTH = 4;

    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A single-line field already carries the platform's own length filter, so whether the view
        // declares android:maxLength is read from its attributes.
        TypedArray declared = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength}, defStyleAttr, 0);
        if (!declared.hasValue(0)) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_PIN_LENGTH)});
        }
        declared.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onPinEnteredListener != null && s.length() == getPinLength()) {
                    onPinEnteredListener.onPinEntered(s);
                }
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    /** The maxLength filter of this view, or 0 when there is none. */
    public int getPinLength() {
        InputFilter[] filters = getFilters();
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter instanceof InputFilter.LengthFilter) {
                    return ((InputFilter.LengthFilter) filter).getMax();
                }
            }
        }
        return 0;
    }
}
