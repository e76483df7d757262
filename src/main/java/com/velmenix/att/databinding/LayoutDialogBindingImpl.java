/*
 * Binds a DialogViewModel to the dialog layout: icon, title, message, close-button container and
 * close button. The view model's members are read as plain fields, not observables, so new values
 * reach the views only after setViewModel or invalidateAll schedules a pass. Bit 1 marks a full
 * pass, which also applies the title's all-caps setting and attaches the click callback; bit 0
 * re-applies only values derived from the view model. A click on the close button goes through an
 * OnClickListener built with source id 1 into _internalCallbackOnClick, which calls the view
 * model's closeListener.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.R;

public class LayoutDialogBindingImpl extends LayoutDialogBinding implements com.velmenix.att.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; dialogActions is located only by id, at slot 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogActions, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    private final android.view.View.OnClickListener mCallback1;

    public LayoutDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the view array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.dialogIcon.setTag(null);
        this.dialogMessage.setTag(null);
        this.dialogTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // One listener, bound to this object with source id 1, is created here and reused on every
        // pass. Clicks arrive through _internalCallbackOnClick.
        mCallback1 = new com.velmenix.att.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) passes both the 0x2 tests (caps and listener) and the 0x3 tests
                // (view-model values), so everything is re-applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.dialog.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.dialog.DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 (0x1) passes only the 0x3 tests, so a new view model refreshes text, icons and
            // visibilities but does not re-apply caps or re-attach the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes made inside an already-bound view model do not
        // redraw the dialog until setViewModel is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setViewModel call during this pass
        // sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowCloseButton = false;
        java.lang.String viewModelMessage = null;
        int viewModelShowCloseButtonViewVISIBLEViewGONE = 0;
        com.velmenix.att.ui.dialog.DialogViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelDialogIcon = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMessageNullViewModelMessage = null;
        java.lang.String viewModelTitleNullViewModelTitle = null;
        boolean viewModelDialogIconNull = false;
        boolean viewModelMessageNull = false;
        boolean viewModelMessageNotNull = false;
        boolean viewModelTitleNull = false;
        boolean viewModelTitleNotNull = false;
        int viewModelMessageNotNullViewVISIBLEViewGONE = 0;
        int viewModelTitleNotNullViewVISIBLEViewGONE = 0;
        int viewModelDialogIconNullViewGONEViewVISIBLE = 0;

        // isCapsErrorDialog is consulted only on a full pass, bit 1.
        if ((dirtyFlags & 0x2L) != 0) {
                // read ProductFlavourApp.isCapsErrorDialog()
                if (ProductFlavourApp.isCapsErrorDialog()) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
        }

        // With a null view model every value keeps its default: showCloseButton false hides the
        // close container, null title and message become empty text with GONE, and a null icon is
        // hidden. For example, a title of "Error" with a null message shows "Error" and hides the
        // message view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCloseButton
                    viewModelShowCloseButton = viewModel.showCloseButton;
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.dialogIcon
                    viewModelDialogIcon = viewModel.dialogIcon;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowCloseButton) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read viewModel.showCloseButton ? View.VISIBLE : View.GONE
                viewModelShowCloseButtonViewVISIBLEViewGONE = ((viewModelShowCloseButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.message == null
                viewModelMessageNull = (viewModelMessage) == (null);
                // read viewModel.message != null
                viewModelMessageNotNull = (viewModelMessage) != (null);
                // read viewModel.title == null
                viewModelTitleNull = (viewModelTitle) == (null);
                // read viewModel.title != null
                viewModelTitleNotNull = (viewModelTitle) != (null);
                // read viewModel.dialogIcon == null
                viewModelDialogIconNull = (viewModelDialogIcon) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageNull) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageNotNull) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleNull) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleNotNull) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDialogIconNull) {
                        dirtyFlags |= 0x4L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.message == null ? "" : viewModel.message
                viewModelMessageNullViewModelMessage = ((viewModelMessageNull) ? ("") : (viewModelMessage));
                // read viewModel.title == null ? "" : viewModel.title
                viewModelTitleNullViewModelTitle = ((viewModelTitleNull) ? ("") : (viewModelTitle));
                // read viewModel.message != null ? View.VISIBLE : View.GONE
                viewModelMessageNotNullViewVISIBLEViewGONE = ((viewModelMessageNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.title != null ? View.VISIBLE : View.GONE
                viewModelTitleNotNullViewVISIBLEViewGONE = ((viewModelTitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.dialogIcon == null ? View.GONE : View.VISIBLE
                viewModelDialogIconNullViewGONEViewVISIBLE = ((viewModelDialogIconNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is set even when it is null, and the visibility below then hides the
            // empty icon.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dialogIcon, viewModelDialogIcon);
            this.dialogIcon.setVisibility(viewModelDialogIconNullViewGONEViewVISIBLE);
            // An empty string is passed instead of null, so the text view is always cleared rather
            // than left with stale text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogMessage, viewModelMessageNullViewModelMessage);
            this.dialogMessage.setVisibility(viewModelMessageNotNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, viewModelTitleNullViewModelTitle);
            this.dialogTitle.setVisibility(viewModelTitleNotNullViewVISIBLEViewGONE);
            // Only the close container's visibility follows showCloseButton; the button inside
            // keeps its listener either way.
            this.mboundView1.setVisibility(viewModelShowCloseButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // TextView.setAllCaps exists only from API level 14, so older platforms skip it.
            if (getBuildSdkInt() >= 14) {
                this.dialogTitle.setAllCaps(ProductFlavourApp.isCapsErrorDialog());
            }
            // The listener is attached only on full passes. Because it reads mViewModel at click
            // time, a later setViewModel needs no re-attachment.
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.velmenix.att.ui.dialog.DialogViewModel viewModel = mViewModel;
        // viewModel.closeListener
        com.velmenix.att.ui.dialog.GenericDialog.CloseListener viewModelCloseListener = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model and its closeListener are read at click time into locals, so a click with
        // either one null does nothing, and a concurrent change to the field cannot slip in
        // between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelCloseListener = viewModel.closeListener;


            if (viewModelCloseListener != null) {
                viewModelCloseListener.onClose();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.dialogIcon == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.dialogIcon == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.message != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.message != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.message == null ? "" : viewModel.message
        flag 7 (0x80L): viewModel.message == null ? "" : viewModel.message
        flag 8 (0x100L): viewModel.showCloseButton ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showCloseButton ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.title == null ? "" : viewModel.title
        flag 11 (0x800L): viewModel.title == null ? "" : viewModel.title
        flag 12 (0x1000L): viewModel.title != null ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.title != null ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ProductFlavourApp.isCapsErrorDialog()
        flag 15 (0x8000L): ProductFlavourApp.isCapsErrorDialog()
    flag mapping end*/
}
