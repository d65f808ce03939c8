/*
 * Shows an image file, whose path comes in the arguments, in a crop view; on confirm it saves the
 * cropped bitmap and returns the new file's path to the activity as its result. onCreateView must
 * run before onConfirm, because it sets cropView. A missing path or a file that can't be decoded
 * closes the activity instead.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.view.CropImageView;

public class CropImageFragment extends BaseFragment {

    public static final String resultExtraKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Sent with setResult in onConfirm; it is public and not final, so other code can change it.
     */
    public static int resultCode = 103;

    public CropImageView cropView;

    // The system re-creates a restored page through this constructor.
    public CropImageFragment() {
        this(null);
    }

    public CropImageFragment(Bundle arguments) {
        super(arguments);
    }

    @Override
    public void onConfirm() {
        // The saved file's path is returned under the same key that carried the input path in the
        // arguments.
        String imageFilePath = AppUtils.saveBitmap(cropView.getCropImage());
        Intent data = new Intent();
        data.putExtra(resultExtraKey, imageFilePath);
        getActivity().setResult(resultCode, data);
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aw, container, false);
        cropView = view.findViewById(R.id.bs);
        String imagePath = super.arguments.getString(resultExtraKey);
        // A null or empty path closes the activity and no view is returned.
        if (TextUtils.isEmpty(imagePath)) {
            getActivity().finish();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            getActivity().finish();
            return null;
        }
        // Crop width is the screen width in dp minus 20: if pxToDp turns 1080 px into 360 dp,
        // cropWidthDp is 340.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int cropWidthDp = DisplayUtils.pxToDp(getActivity(), width) - 20; //换算point计量
        // Scale is crop height over width, 200f/340 ≈ 0.588; the float literal keeps this from
        // becoming integer division, which would give 0.
        cropView.setScale(200f/cropWidthDp);
        cropView.setImage(new BitmapDrawable(bitmap), cropWidthDp, 200);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
