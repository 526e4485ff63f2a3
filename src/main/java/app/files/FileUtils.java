package app.files;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.CollageSaveBinding;

import com.callevex.collage.save.CaptureRelativeLayout;
import com.callevex.collage.save.CollageSaveActivity;

/**
 * Starts the save of a collage save panel: the save screen opens (showing the saving state until
 * the picture is written), the capture layout is sized to the target the save panel set, and once
 * it has that size it writes the picture and reports the file.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static void process(View contentView) {
        contentView.getContext().startActivity(new Intent(contentView.getContext(), CollageSaveActivity.class));
        CollageSaveBinding binding = DataBindingUtil.getBinding(contentView);
        CaptureRelativeLayout capture = binding.captureLayout;
        ViewGroup.LayoutParams params = capture.getLayoutParams();
        params.width = capture.targetWidth;
        params.height = capture.targetHeight;
        capture.setLayoutParams(params);
    }
}
