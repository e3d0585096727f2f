/*
 * onCreate loads the image Uri into a PhotoEditorView and builds one PhotoEditor over it, stored
 * in mPhotoEditor and used by every later handler, so onCreate must run before any of them. Two
 * RecyclerViews come from the generic rows adapter: a filter strip and a tool strip. A tool tap
 * goes to onToolSelected, which toggles the filter strip, switches brush mode and opens a bottom
 * sheet or dialog for brush properties, text, emoji or stickers, whose lists are again built by
 * rows. The save button runs save, which closes the activity only after a successful write.
 */
package com.meltara.followup.inspections.photos.edit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meltara.followup.R;
import com.meltara.followup.databinding.AddTextDialogBinding;
import com.meltara.followup.databinding.ColorPickerItemListBinding;
import com.meltara.followup.databinding.FragmentBottomPropertiesDialogBinding;
import com.meltara.followup.databinding.RowEditingToolsBinding;
import com.meltara.followup.databinding.RowEmojiBinding;
import com.meltara.followup.databinding.RowFilterViewBinding;
import com.meltara.followup.databinding.RowStickerBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Edits the photo at the "imagePath" extra: brush, text, eraser, filters, emoji and stickers. Save writes the result
 * to the cache folder and hands its FileProvider Uri back with the local broadcast "imageUri".
 */
public class EditPhotoActivity extends AppCompatActivity {

    /**
     * TOOL_NAMES and TOOL_ICONS are parallel arrays: index i of one pairs with index i of the
     * other, so both must keep the same length and order. The string resource ids also serve as
     * the tool keys compared in onToolSelected.
     */
    private static final int[] TOOL_NAMES = {R.string.brush, R.string.text, R.string.eraser, R.string.filter, R.string.emoji, R.string.sticker};
    private static final int[] TOOL_ICONS = {android.R.drawable.ic_menu_edit, android.R.drawable.ic_menu_sort_alphabetically,
            android.R.drawable.ic_menu_delete, android.R.drawable.ic_menu_gallery, android.R.drawable.star_big_on, android.R.drawable.ic_menu_add};
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0};
    /**
     * Each string is handed to addEmoji as text, so a pick places text on the photo rather than an
     * image.
     */
    private static final String[] EMOJIS = {"😀", "😮", "😢", "👍", "👎", "👉", "⚠️", "❌", "✅", "🔧", "🚗", "🔥"};
    /**
     * Drawable resource ids, turned into Bitmaps with toBitmap when picked.
     */
    private static final int[] STICKERS = {android.R.drawable.ic_dialog_alert, android.R.drawable.arrow_down_float,
            android.R.drawable.arrow_up_float, android.R.drawable.ic_delete, android.R.drawable.checkbox_on_background, android.R.drawable.star_big_on};

    /**
     * Created once in onCreate and shared by every tool, filter, text and save handler.
     */
    private PhotoEditor mPhotoEditor;
    /**
     * Kept as a field because onToolSelected toggles its visibility after onCreate.
     */
    private RecyclerView mFilters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // Expects the "imagePath" extra to hold a Uri string; the same Uri feeds both the editor
        // source and every filter preview.
        Uri uri = Uri.parse(getIntent().getStringExtra("imagePath"));
        PhotoEditorView photoEditorView = findViewById(R.id.photoEditorView);
        photoEditorView.getSource().setImageURI(uri);
        // Pinch-scalable text lets added text be resized with two fingers after it is placed.
        mPhotoEditor = new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();

        mFilters = findViewById(R.id.rvFilterView);
        // One row per PhotoFilter constant; a tap applies that constant to the photo.
        mFilters.setAdapter(rows(PhotoFilter.values().length, RowFilterViewBinding::inflate, (row, i) -> {
            row.imgFilterView.setImageURI(uri);
            // Underscores become spaces for display, so a constant named A_B shows as "A B".
            row.txtFilterName.setText(PhotoFilter.values()[i].name().replace('_', ' '));
        }, i -> mPhotoEditor.setFilterEffect(PhotoFilter.values()[i])));
        RecyclerView tools = findViewById(R.id.rvConstraintTools);
        tools.setAdapter(rows(TOOL_NAMES.length, RowEditingToolsBinding::inflate, (row, i) -> {
            row.txtTool.setText(TOOL_NAMES[i]);
            row.imgToolIcon.setImageResource(TOOL_ICONS[i]);
        }, i -> onToolSelected(TOOL_NAMES[i])));
        findViewById(R.id.imgClose).setOnClickListener(v -> finish());
        findViewById(R.id.txtSave).setOnClickListener(v -> save());
    }

    private void onToolSelected(int tool) {
        // The strip becomes visible only when filter is picked while it is hidden; picking filter
        // again hides it, and any other tool also hides it.
        mFilters.setVisibility(tool == R.string.filter && mFilters.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        // Runs before the branches, so brush mode is on only for the brush tool and is switched
        // off when any other tool is picked.
        mPhotoEditor.setBrushDrawingMode(tool == R.string.brush);
        if (tool == R.string.brush) {
            showBrushProperties();
        } else if (tool == R.string.text) {
            showAddText();
        } else if (tool == R.string.eraser) {
            mPhotoEditor.brushEraser();
        } else if (tool == R.string.emoji) {
            showGrid(EMOJIS.length, RowEmojiBinding::inflate, (row, i) -> row.txtEmoji.setText(EMOJIS[i]),
                    i -> mPhotoEditor.addEmoji(EMOJIS[i]));
        } else if (tool == R.string.sticker) {
            // Each pick decodes the sticker drawable into a new Bitmap before adding it.
            showGrid(STICKERS.length, RowStickerBinding::inflate, (row, i) -> row.imgSticker.setImageResource(STICKERS[i]),
                    i -> mPhotoEditor.addImage(toBitmap(ContextCompat.getDrawable(this, STICKERS[i]))));
        }
    }

    private void showBrushProperties() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        FragmentBottomPropertiesDialogBinding properties = FragmentBottomPropertiesDialogBinding.inflate(getLayoutInflater());
        // A colour tap sets the brush colour immediately; the sheet stays open for further
        // changes.
        properties.rvColors.setAdapter(colors(mPhotoEditor::setBrushColor));
        // Each SeekBar position goes to the editor unscaled, so position 30 sets brush size 30.
        properties.sbSize.setOnSeekBarChangeListener(onProgress(progress -> mPhotoEditor.setBrushSize(progress)));
        properties.sbOpacity.setOnSeekBarChangeListener(onProgress(mPhotoEditor::setOpacity));
        sheet.setContentView(properties.getRoot());
        sheet.show();
    }

    private void showAddText() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        AddTextDialogBinding addText = AddTextDialogBinding.inflate(getLayoutInflater());
        // One-element array so the lambda below can both change and later read the chosen colour;
        // it starts at white if no colour is picked.
        int[] color = {Color.WHITE};
        // The assignment inside the call stores the colour and applies it to the edit text in one
        // step.
        addText.addTextColorPickerRecyclerView.setAdapter(colors(c -> addText.addTextEditText.setTextColor(color[0] = c)));
        addText.addTextDoneTv.setOnClickListener(v -> {
            String text = addText.addTextEditText.getText().toString().trim();
            // Text is trimmed first, so input of only spaces adds nothing; the dialog closes
            // either way.
            if (!text.isEmpty()) {
                mPhotoEditor.addText(text, color[0]);
            }
            dialog.dismiss();
        });
        dialog.setContentView(addText.getRoot());
        dialog.show();
    }

    /** A sheet with the rows in a grid; a tap hands the row's position to picked and closes the sheet. */
    private <B extends ViewBinding> void showGrid(int count, Inflate<B> inflate, BiConsumer<B, Integer> bind, IntConsumer picked) {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        RecyclerView grid = new RecyclerView(this);
        // Four columns, so the twelve emojis fill three rows and the six stickers fill one full
        // row and two cells of a second.
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(rows(count, inflate, bind, i -> {
            picked.accept(i);
            // Dismissing after the pick means each sheet adds at most one item per opening.
            sheet.dismiss();
        }));
        sheet.setContentView(grid);
        sheet.show();
    }

    private RecyclerView.Adapter<RecyclerView.ViewHolder> colors(IntConsumer picked) {
        // A tap passes the colour value from COLORS, not the row index, to picked.
        return rows(COLORS.length, ColorPickerItemListBinding::inflate, (row, i) -> row.colorPickerView.setBackgroundColor(COLORS[i]),
                i -> picked.accept(COLORS[i]));
    }

    private void save() {
        // The current time in milliseconds names the file, so each save writes a new PNG in the
        // cache folder.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".png");
        mPhotoEditor.saveAsFile(file.getAbsolutePath(), new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                // The authority must match a FileProvider declared for this app, and the cache
                // folder must be among its shared paths, otherwise getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(EditPhotoActivity.this, "com.meltara.followup.fileprovider", file);
                LocalBroadcastManager.getInstance(EditPhotoActivity.this).sendBroadcast(new Intent("imageUri").putExtra("imageUri", uri));
                // The activity closes only on success, after the broadcast has been sent.
                finish();
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the activity stays open with the edits kept, so the user can try
                // saving again.
                Toast.makeText(EditPhotoActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and setBounds below makes the drawable
        // fill it exactly.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static SeekBar.OnSeekBarChangeListener onProgress(IntConsumer changed) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is forwarded, whether it came from the user or from code, since
                // fromUser is not checked.
                changed.accept(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * Matches the static three-argument inflate of the binding classes, so a method reference such
     * as RowEmojiBinding::inflate fits it.
     */
    private interface Inflate<B extends ViewBinding> {
        B inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
    }

    /** count rows, each inflated by inflate and filled by bind; a tap hands its position to clicked. */
    @SuppressWarnings("unchecked")
    private static <B extends ViewBinding> RecyclerView.Adapter<RecyclerView.ViewHolder> rows(int count, Inflate<B> inflate,
            BiConsumer<B, Integer> bind, IntConsumer clicked) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                B row = inflate.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The binding is stored in the root's tag so onBindViewHolder can retrieve it
                // without a custom ViewHolder class.
                row.getRoot().setTag(row);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The cast holds because every itemView comes from onCreateViewHolder, which set
                // its tag to a B.
                bind.accept((B) holder.itemView.getTag(), position);
                // The listener is replaced on each bind, so a recycled row reports its current
                // position rather than the one it was first bound to.
                holder.itemView.setOnClickListener(v -> clicked.accept(position));
            }

            @Override
            public int getItemCount() {
                // The count is fixed when the adapter is made, and the adapter never notifies
                // changes.
                return count;
            }
        };
    }
}
