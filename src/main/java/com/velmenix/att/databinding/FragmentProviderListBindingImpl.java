/*
 * Concrete binding for fragment_provider_list. It maps three views by id and the root by position
 * into a four-slot array, then passes them to the parent constructor. The layout binds no
 * variables and observes no fields. setVariable, onFieldChange and executeBindings therefore only
 * answer or clear the single dirty flag. That flag exists so hasPendingBindings reports a pass
 * that is still queued.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public class FragmentProviderListBindingImpl extends FragmentProviderListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.provider_list_title, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        // Slots follow these put calls: title 1, search view 2, list 3. The constructor reads
        // views back by these numbers, so changing one side means changing the other.
        sViewsWithIds.put(R.id.provider_list, 3);
    }

    /**
     * All bits start set until invalidateAll narrows them to 0x1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentProviderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProviderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        // Only the root's tag is cleared; the three views found by id are left untouched.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag only schedules a pass; nothing here is bound from data.
                mDirtyFlags = 0x1L;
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
        // Accepts any id even though this layout declares no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
