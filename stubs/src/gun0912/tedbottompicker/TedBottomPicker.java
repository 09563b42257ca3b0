/*
 * Lists only .jpg file names from the public DCIM folder as text rows with check boxes, unlike
 * TedBottomPicker, which shows a grid of image thumbnails from the device's media store.
 */
package gun0912.tedbottompicker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for TedBottomPicker, which is not served here: a bottom sheet listing the photos in the
 * public DCIM folder, of which several can be ticked and handed to the listener as file uris.
 */
public class TedBottomPicker extends BottomSheetDialogFragment {

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(ArrayList<Uri> uriList);
    }

    private Builder builder;

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TedBottomPicker.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.showTitle) {
            TextView title = new TextView(context);
            title.setText("Select Image");
            root.addView(title);
        }

        File[] photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg"));
        File[] files = photos == null ? new File[0] : photos;
        Arrays.sort(files);
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(list);

        Button complete = new Button(context);
        complete.setText(builder.completeButtonText);
        complete.setOnClickListener(view -> {
            ArrayList<Uri> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < files.length; i++) {
                if (checked.get(i)) {
                    picked.add(Uri.fromFile(files[i]));
                }
            }
            if (picked.isEmpty()) {
                Toast.makeText(context, builder.emptySelectionText, Toast.LENGTH_SHORT).show();
                return;
            }
            builder.listener.onImagesSelected(picked);
            dismiss();
        });
        root.addView(complete);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior.from((View) getView().getParent()).setPeekHeight(builder.peekHeight);
    }

    public static class Builder {
        private OnMultiImageSelectedListener listener;
        private int peekHeight;
        private boolean showTitle;
        private String completeButtonText;
        private String emptySelectionText;

        public Builder(Context context) {
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setCompleteButtonText(String completeButtonText) {
            this.completeButtonText = completeButtonText;
            return this;
        }

        public Builder setEmptySelectionText(String emptySelectionText) {
            this.emptySelectionText = emptySelectionText;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }
}
