/*
 * Copies the img1 view into FloatButtonFragment.mImageView on bind and sets that field back to
 * null on unbind.
 */
package it.neokree.materialtabtest.ui;

import android.view.View;

import butterknife.ButterKnife;

import it.neokree.materialtabtest.R;

public class FloatButtonFragment$$ViewBinder<T extends FloatButtonFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout has no img1 view, and its message names the
        // field.
        view = finder.findRequiredView(source, R.id.img1, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.img1, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
    }
}
