/*
 * Lets the user crop the image passed in the "url" argument and stores the result as the keyboard
 * theme background. The image loads into a CropImageView locked to a 4:3 frame. Crop writes the
 * cropped image to the Uri from ImageUtility and shows the result in a plain ImageView. Done
 * appears only after the save reports success. Done stores the saved file path through
 * SharedPrefUtils, pops the fragment and shows an interstitial ad if one has finished loading.
 */
package com.LanraNor.iphone5sios7keyboardFree.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.LanraNor.iphone5sios7keyboardFree.R;
import com.LanraNor.iphone5sios7keyboardFree.utility.ImageUtility;
import com.LanraNor.iphone5sios7keyboardFree.utility.SharedPrefUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

public class CropImageFragment extends Fragment {
    private Button btnCrop, btnDone;
    private CropImageView mCropView;
    private ImageUtility imageUtility;
    private String path,outputPath;
    private ImageView imageView;
    InterstitialAd interstitial;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
        // The fragment must be created with arguments; getArguments() returns null otherwise and
        // this call throws.
        path = getArguments().getString("url");
        // Loading starts as soon as the fragment is created, giving the ad time to arrive before
        // Done is tapped; Done skips the ad if it has not loaded.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.add_intra));
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_crop_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCrop = (Button) view.findViewById(R.id.btnCrop);
        btnDone = (Button) view.findViewById(R.id.btnDone);
        imageView = (ImageView) view.findViewById(R.id.img);
        mCropView = (CropImageView) view.findViewById(R.id.cropImageView);
        mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
        // Limits the saved output to at most 600 pixels wide and 400 pixels high.
        mCropView.setOutputMaxSize(600, 400);
        mCropView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);

        // Computed once per view, so every crop attempt on this screen writes to the same Uri.
        final Uri savingUri = imageUtility.getImageSavingPath(getActivity());

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is shown only once the save callback has set outputPath.
                SharedPrefUtils.getInstance().setThemeBG(getActivity(), outputPath);
                // The back stack is popped first, and only then is the ad shown, if it has loaded.
                getFragmentManager().popBackStack();
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Crop hides as soon as the crop starts; Done shows once the crop is saved, and
                // Crop comes back if either step fails.
                btnCrop.setVisibility(View.GONE);
                mCropView.startCrop(savingUri, new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap cropped) {
                        // Replaces the editable crop view with a still preview of the cropped
                        // bitmap.
                        mCropView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(cropped);
                    }

                    @Override
                    public void onError() {
                        btnCrop.setVisibility(View.VISIBLE);
                    }
                }, new SaveCallback() {
                    @Override
                    public void onSuccess(Uri outputUri) {
                        // Stored as a plain file path rather than a Uri, because a path is what
                        // Done passes to setThemeBG.
                        outputPath = outputUri.getPath();
                        btnDone.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        btnCrop.setVisibility(View.VISIBLE);
                    }
                });
            }
        });


        // When the load succeeds the screen resets to its editing state: Done and the preview are
        // hidden, and Crop and the crop view are shown, so every load starts from the editing
        // state.
        mCropView.startLoad(imageUtility.getUri(path), new LoadCallback() {
            @Override
            public void onSuccess() {
                btnDone.setVisibility(View.GONE);
                btnCrop.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                mCropView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
    }
}
