/*
 * Stand-in for the FilePicker library (droidninja.filepicker, not served by any registry here):
 * the builder that opens the photo picker. pickPhoto(activity) starts FilePickerActivity for
 * request code 233; its result holds the extra "SELECTED_PHOTOS", the list of picked file paths
 * (the files given to setSelectedFiles first, then the new picks, at most setMaxCount in all).
 * The picking itself is done by the system's content picker (images, and videos when
 * enableVideoPicker(true)), so enableCameraSupport, showFolderView, enableSelectAll and
 * setCameraPlaceholder, which shape the library's own picker screen, change nothing here.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import droidninja.filepicker.utils.Orientation;

public class FilePickerBuilder {

    /** The request code pickPhoto starts the picker with. */
    public static final int REQUEST_CODE_PHOTO = 233;

    private int maxCount = Integer.MAX_VALUE;
    private int theme;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private boolean videoPicker;
    private boolean imagePicker = true;
    private boolean gifs = true;
    private Orientation orientation = Orientation.UNSPECIFIED;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles != null ? new ArrayList<>(selectedFiles) : new ArrayList<>();
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        videoPicker = enable;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        imagePicker = enable;
        return this;
    }

    public FilePickerBuilder showGifs(boolean show) {
        gifs = show;
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    public FilePickerBuilder setCameraPlaceholder(int drawable) {
        return this;
    }

    public FilePickerBuilder withOrientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public void pickPhoto(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme)
                .putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles)
                .putExtra(FilePickerActivity.EXTRA_IMAGES, imagePicker)
                .putExtra(FilePickerActivity.EXTRA_VIDEOS, videoPicker)
                .putExtra(FilePickerActivity.EXTRA_GIFS, gifs)
                .putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation.getScreenOrientation());
        context.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}
