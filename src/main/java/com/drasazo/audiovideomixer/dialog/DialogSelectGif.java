/*
 * Shows a chooser that slides up with two GIF sources, one labelled Giphy and one for the device,
 * and reports the tap to the listener given in the constructor. onCreateDialog builds and shows
 * the dialog and then wires clicks, and every click closes the dialog before any callback runs.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnSelectGifListener;
import com.drasazo.audiovideomixer.databinding.DialogSelectGifBinding;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.util.DialogUtils;

public class DialogSelectGif extends DialogFragment implements View.OnClickListener {
    private DialogSelectGifBinding binding;
    /**
     * Gets one callback per tap on a source row; taps on the outer layout get none.
     */
    private final OnSelectGifListener onSelectGifListener;

    public DialogSelectGif(OnSelectGifListener onSelectGifListener) {
        this.onSelectGifListener = onSelectGifListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSelectGifBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is already shown here, so the slide-up animation below starts on a visible
        // view.
        dialog.show();
        initUI();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {
        // The label is built at runtime from the localized select string plus a fixed GIF suffix.
        binding.tvGiphy.setText(getString(R.string.select) + " GIF");
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.layoutGiphy.setOnClickListener(this);
        binding.layoutDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismisses first for every tapped view, so a tap on the parent layout, which matches
        // neither id, only closes the dialog.
        dismiss();
        if (view.getId() == R.id.layout_giphy) {
            onSelectGifListener.onGiphy();
        } else if (view.getId() == R.id.layout_device) {
            onSelectGifListener.onDevice();
        }
    }
}
