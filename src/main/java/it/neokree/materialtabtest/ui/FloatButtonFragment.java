/*
 * Builds a demo screen from the test2 layout that shows one drawable in three widgets: a
 * DriveImageView with two captions at 0.7 alpha, a zoomable ImageView and a full
 * SquareProgressBar. ButterKnife binds mImageView in onCreateView and unbinds it in onDestroy.
 */
package it.neokree.materialtabtest.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ch.haclyon.driveimageview.DriveImageModel;
import ch.haclyon.driveimageview.DriveImageView;
import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.orhanobut.logger.Logger;

import it.neokree.materialtabtest.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FloatButtonFragment extends Fragment {
    @Bind(R.id.img1)
    ImageView mImageView;
    PhotoViewAttacher mAttacher;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test2, container, false);
        // Has to run before mImageView is used below, because the field stays null until it is
        // bound.
        ButterKnife.bind(this, view);
        DriveImageView diw = (DriveImageView) view.findViewById(R.id.driveImageView);
        diw.setDriveImageModel(new DriveImageModel("main text", "small text", R.drawable.ilovecheese_cheese));
        diw.setAlphaValue(0.7f);


        Drawable drawable = this.getResources().getDrawable(R.drawable.ilovecheese_cheese);
        mImageView.setImageDrawable(drawable);
        // Attached after the drawable is set; it wraps mImageView with PhotoView's pinch-zoom
        // handling.
        mAttacher = new PhotoViewAttacher(mImageView);


        SquareProgressBar square = (SquareProgressBar) view.findViewById(R.id.sprogressbar);
        square.setImage(R.drawable.ilovecheese_cheese);
        square.setProgress(100);
        // Sets the tag for the Logger.d call that follows.
        Logger.init("Folat");
        Logger.d("hello");


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }


}
