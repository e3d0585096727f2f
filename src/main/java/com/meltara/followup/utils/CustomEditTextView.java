/*
 * A labelled text field that inflates its own layout of a top label, an EditText and an eye icon,
 * configured from XML attributes. The constructor reads the top hint, hint, input type and
 * light-mode flag, applies them, and shows the eye icon only for text password fields. Tapping the
 * icon switches its image and the EditText input type back and forth. Callers read and write the
 * value, the error, the click listener and the enabled state through the inner EditText, which is
 * also exposed directly.
 */
package com.meltara.followup.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltara.followup.R;

public class CustomEditTextView extends ConstraintLayout  {


    public final EditText mEditText;

    // toggles visibility of the editText value
    private final ImageView mShowOrHide;
    private boolean isChecked = false;

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views to this ConstraintLayout, so the
        // lookups below search its children.
        View inflate = inflate(context, R.layout.login_edit_text, this);

        TextView label = inflate.findViewById(R.id.matched_edit_text_top_hint);
        mEditText = inflate.findViewById(R.id.matched_editText);
        mShowOrHide = inflate.findViewById(R.id.matched_showOrHide);
        // Every instance inflates the same inner ids, so turning off state saving keeps one
        // field's text from being restored into another after recreation.
        mEditText.setSaveEnabled(false);

        // Attributes that are not set read as null strings, input type 0 and light mode false.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MatchedEditTextView, 0, 0);
        String topHint;
        String hint;
        int inputType;
        try {
            topHint = typedArray.getString(R.styleable.MatchedEditTextView_matchedTopHint);
            hint = typedArray.getString(R.styleable.MatchedEditTextView_matchedHint);
            inputType = typedArray.getInt(R.styleable.MatchedEditTextView_android_inputType, 0);
            boolean lightMode = typedArray.getBoolean(R.styleable.MatchedEditTextView_matchedLightMode, false);
            if (lightMode) label.setTextColor(Color.WHITE);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws. It must not be
            // used afterwards, which is why the values are copied into locals first.
            typedArray.recycle();
        }
        label.setText(topHint);
        mEditText.setHint(hint);
        // Set the input type and the text typeface kept by the default instance creation.
        Typeface typeface = mEditText.getTypeface();
        // An input type of 0 means the attribute was not set, so the layout's own input type is
        // kept. The typeface is restored because switching to a password input type can change the
        // EditText to a monospace typeface.
        if (inputType != 0) {
            mEditText.setInputType(inputType);
            mEditText.setTypeface(typeface);
        }

        // set click on showOrHide ImageView
        mShowOrHide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked starts false, so the first tap sets the seen icon and the bare
                // password variation flag. The next tap restores the eye icon and the text-class
                // password type.
                if (!isChecked) {
                    mShowOrHide.setImageResource(R.drawable.ic_seen);
                    mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isChecked = true;
                    // Setting the selection to the text length places the cursor after the last
                    // character once the input type has changed.
                    mEditText.setSelection(mEditText.getText().length());
                } else {
                    mShowOrHide.setImageResource(R.drawable.ic_icon_ionic_md_eye);
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isChecked = false;
                    mEditText.setSelection(mEditText.getText().length());
                }
            }
        });
        // The icon shows only when the declared input type is a text password; any other value,
        // including unset, hides it.
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
            mShowOrHide.setVisibility(VISIBLE);
        } else {
            mShowOrHide.setVisibility(GONE);
        }
    }

    /**
     * Returns the EditText content as a String, which is empty when nothing has been typed.
     */
    public String getValue() {
        return CommonUtils.getTextFromEditText(mEditText);
    }


    public void setErrorAndRequestFocus(String errorMessage) {
        mEditText.getInputType();
        // The error appears on the inner EditText, and the focus request brings the user to that
        // field.
        mEditText.setError(errorMessage, null);
        mEditText.requestFocus();
    }


    /**
     * Passing true applies HideReturnsTransformationMethod, which shows the characters as typed;
     * passing false applies PasswordTransformationMethod, which masks them.
     */
    public void shouldHideText(boolean hide) {
        if (hide) {
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    public void setText(String text) {
        mEditText.setText(text);
    }


    /**
     * The listener is attached to the inner EditText rather than to this layout, so only taps on
     * the text field itself reach l.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mEditText.setOnClickListener(l);
    }

    public void addTextChangedListener(TextWatcher mTextEditorWatcher) {
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        throw new RuntimeException("Stub!");
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);
    }

    public void setEditTextEnabled(boolean b) {
        mEditText.setEnabled(b);
    }


}
