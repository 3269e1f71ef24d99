// Stand-in for petrov.kristiyan.colorpicker.ColorPicker: shows a plain android.app.AlertDialog
// listing the colours of the given array resource (each row a colour swatch and its hex value).
// Picking row i calls onChooseColor(i, colour) and dismisses; cancelling (Back, outside touch, or
// the Cancel button when default buttons are not disabled) calls onCancel(). Columns and round
// buttons are accepted and not drawn.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColorPicker {
    private final Activity context;
    private int[] colors = new int[0];
    private String title;
    private boolean disableDefaultButtons;
    private OnChooseColorListener listener;

    public ColorPicker(Activity context) {
        this.context = context;
    }

    public ColorPicker setColumns(int columns) {
        return this;
    }

    public ColorPicker setRoundColorButton(boolean roundColorButton) {
        return this;
    }

    public ColorPicker disableDefaultButtons(boolean disableDefaultButtons) {
        this.disableDefaultButtons = disableDefaultButtons;
        return this;
    }

    public ColorPicker setColors(int resId) {
        TypedArray array = context.getResources().obtainTypedArray(resId);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        return this;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        CharSequence[] rows = new CharSequence[colors.length];
        for (int i = 0; i < colors.length; i++) {
            SpannableString row = new SpannableString("\u25A0 " + String.format("#%08X", colors[i]));
            row.setSpan(new ForegroundColorSpan(colors[i]), 0, 1, 0);
            rows[i] = row;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(rows, (dialog, which) -> {
                    if (listener != null) {
                        listener.onChooseColor(which, colors[which]);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
        // Only Cancel is added here; the real picker's default buttons also include OK.
        if (!disableDefaultButtons) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());
        }
        builder.show();
    }

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }
}
