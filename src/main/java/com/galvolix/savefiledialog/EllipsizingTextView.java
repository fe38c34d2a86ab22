/*
 * Replaces the platform's end ellipsis for multi-line text with its own. Each text change stores
 * the full string and marks the view pending. The next onDraw lays the text out at the current
 * width, cuts it to the line limit on word boundaries, appends "..." and tells listeners when the
 * cut state flips. The shortened string goes through setText behind a guard flag, so it is not
 * taken as a new full text.
 */
package com.galvolix.savefiledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lekka alternatywa dla {@link android.widget.TextView#setMaxLines(int)}, która
 * obsługuje tryb ellipsize {@code END} dla wielowierszowego tekstu.
 */
public class EllipsizingTextView extends TextView {

    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();
    private boolean ellipsized;
    private boolean pendingEllipsize;
    /**
     * -1 means no limit, which is what getMaxLines reports when no line count is set;
     * updateEllipsis then shows the full text.
     */
    private int maxLines = -1;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;

    private String originalText;
    private boolean ignoreTextChange;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field initializers ran after the superclass applied the layout's attributes, so
        // the line limit and spacing are read back from it.
        maxLines = super.getMaxLines();
        spacingMultiplier = getLineSpacingMultiplier();
        spacingAdd = getLineSpacingExtra();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setLineSpacing(float add, float multiplier) {
        spacingMultiplier = multiplier;
        spacingAdd = add;
        super.setLineSpacing(add, multiplier);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ignored) {
        // Celowo ignorujemy - trybu ellipsize nie można ustawić z zewnątrz.
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        pendingEllipsize = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pendingEllipsize) {
            // Platform ellipsizing is cleared so it does not cut the already shortened text a
            // second time.
            super.setEllipsize(null);
            updateEllipsis();
        }

        super.onDraw(canvas);
    }

    private void updateEllipsis() {
        boolean newEllipsized = false;
        String newText = originalText;

        final int myMaxLines = getMaxLines();
        if (myMaxLines != -1) {
            Layout layout = createLayout(newText);
            if (layout.getLineCount() > myMaxLines) {
                newEllipsized = true;
                // Example: the limit is 2 and the text lays out to 4 lines. The cut ends where
                // line index 1 ends, and the loop then drops whole words from the last space until
                // the text plus "..." fits in 2 lines, stopping if no space is left.
                newText = originalText.substring(0, layout.getLineEnd(myMaxLines - 1)).trim();

                while (createLayout(newText + "...").getLineCount() > myMaxLines) {
                    int lastSpace = newText.lastIndexOf(' ');
                    if (lastSpace == -1) {
                        break;
                    }
                    newText = newText.substring(0, lastSpace);
                }
                newText = newText + "...";
            }
        }

        if (!newText.equals(getText())) {
            // Keeps onTextChanged from replacing originalText with the shortened string; the
            // finally clears the flag even if setText throws.
            ignoreTextChange = true;
            try {
                setText(newText);
            } finally {
                ignoreTextChange = false;
            }
        }

        pendingEllipsize = false;

        // Listeners hear only changes of state, not every pass.
        if (newEllipsized != ellipsized) {
            ellipsized = newEllipsized;
            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.onEllipsizeChanged(newEllipsized);
            }
        }
    }

    private Layout createLayout(String text) {
        // Lays out with the view width minus left and right padding and the view's own spacing, so
        // line counts match the drawn text.
        return new StaticLayout(text, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, false);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!ignoreTextChange) {
            originalText = text.toString();
            pendingEllipsize = true;
        }
    }

    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean ellipsized);
    }
}
