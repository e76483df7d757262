/*
 * Maps this module's 16 data-bound layouts to their generated binding classes. A layout resource
 * ID is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The switch in
 * getDataBinder then checks the root view's tag string and builds the matching binding.
 * getLayoutId goes the other way, from tag string to resource ID, through InnerLayoutIdLookup, and
 * convertBrIdToString turns BR property IDs into names. collectDependencies adds the data binding
 * library's base-adapters mapper, so lookups this mapper does not handle can be resolved there.
 */
package com.velmenix.att;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.databinding.ActivityLoginBindingImpl;
import com.velmenix.att.databinding.ActivityRegionsBindingImpl;
import com.velmenix.att.databinding.ActivityScheduleBindingImpl;
import com.velmenix.att.databinding.AlertProgressBindingImpl;
import com.velmenix.att.databinding.FragmentDatePickerBindingImpl;
import com.velmenix.att.databinding.FragmentProviderListBindingImpl;
import com.velmenix.att.databinding.FragmentWebviewLoginBindingImpl;
import com.velmenix.att.databinding.IncludeScheduleHeaderBindingImpl;
import com.velmenix.att.databinding.IncludeScheduleHeaderBindingSw600dpLandImpl;
import com.velmenix.att.databinding.ItemDialogActionBindingImpl;
import com.velmenix.att.databinding.ItemPlayerChannelBindingImpl;
import com.velmenix.att.databinding.ItemPlayerScheduleBindingImpl;
import com.velmenix.att.databinding.ItemProviderBindingImpl;
import com.velmenix.att.databinding.ItemRegionBindingImpl;
import com.velmenix.att.databinding.ItemScheduleProgramBindingImpl;
import com.velmenix.att.databinding.ItemScheduleTimeBindingImpl;
import com.velmenix.att.databinding.LayoutDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Local IDs start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. That
    * lets 0 mean "not one of this module's layouts".
    */
   private static final int LAYOUT_ACTIVITYLOGIN = 1;

   private static final int LAYOUT_ACTIVITYREGIONS = 2;

   private static final int LAYOUT_ACTIVITYSCHEDULE = 3;

   private static final int LAYOUT_ALERTPROGRESS = 4;

   private static final int LAYOUT_FRAGMENTDATEPICKER = 5;

   private static final int LAYOUT_FRAGMENTPROVIDERLIST = 6;

   private static final int LAYOUT_FRAGMENTWEBVIEWLOGIN = 7;

   private static final int LAYOUT_INCLUDESCHEDULEHEADER = 8;

   private static final int LAYOUT_ITEMDIALOGACTION = 9;

   private static final int LAYOUT_ITEMPLAYERCHANNEL = 10;

   private static final int LAYOUT_ITEMPLAYERSCHEDULE = 11;

   private static final int LAYOUT_ITEMPROVIDER = 12;

   private static final int LAYOUT_ITEMREGION = 13;

   private static final int LAYOUT_ITEMSCHEDULEPROGRAM = 14;

   private static final int LAYOUT_ITEMSCHEDULETIME = 15;

   private static final int LAYOUT_LAYOUTDIALOG = 16;

   /**
    * Keyed by R.layout resource ID, valued by the local constants above. The capacity of 16
    * matches the 16 entries put in the static block.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

   static {
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regions, LAYOUT_ACTIVITYREGIONS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_progress, LAYOUT_ALERTPROGRESS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_picker, LAYOUT_FRAGMENTDATEPICKER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provider_list, LAYOUT_FRAGMENTPROVIDERLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_login, LAYOUT_FRAGMENTWEBVIEWLOGIN);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_schedule_header, LAYOUT_INCLUDESCHEDULEHEADER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_action, LAYOUT_ITEMDIALOGACTION);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_channel, LAYOUT_ITEMPLAYERCHANNEL);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_schedule, LAYOUT_ITEMPLAYERSCHEDULE);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_provider, LAYOUT_ITEMPROVIDER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_region, LAYOUT_ITEMREGION);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_program, LAYOUT_ITEMSCHEDULEPROGRAM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_time, LAYOUT_ITEMSCHEDULETIME);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog, LAYOUT_LAYOUTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID that is not in the table yields 0, skips the whole block and ends in the null
    // return at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated root views carry a "layout/<name>_0" tag. A known layout whose view has no
      // tag is treated as an error rather than falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException with the
      // received tag for anything else. The one exception is include_schedule_header, which
      // accepts two tags.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIONS: {
          if ("layout/activity_regions_0".equals(tag)) {
            return new ActivityRegionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULE: {
          if ("layout/activity_schedule_0".equals(tag)) {
            return new ActivityScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTPROGRESS: {
          if ("layout/alert_progress_0".equals(tag)) {
            return new AlertProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATEPICKER: {
          if ("layout/fragment_date_picker_0".equals(tag)) {
            return new FragmentDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVIDERLIST: {
          if ("layout/fragment_provider_list_0".equals(tag)) {
            return new FragmentProviderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provider_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWLOGIN: {
          if ("layout/fragment_webview_login_0".equals(tag)) {
            return new FragmentWebviewLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_login is invalid. Received: " + tag);
        }
        // The same resource ID can come from two layout folders. For example, a view tagged
        // "layout-sw600dp-land/include_schedule_header_0" skips the first check and gets
        // IncludeScheduleHeaderBindingSw600dpLandImpl instead of IncludeScheduleHeaderBindingImpl.
        case  LAYOUT_INCLUDESCHEDULEHEADER: {
          if ("layout/include_schedule_header_0".equals(tag)) {
            return new IncludeScheduleHeaderBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/include_schedule_header_0".equals(tag)) {
            return new IncludeScheduleHeaderBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_schedule_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGACTION: {
          if ("layout/item_dialog_action_0".equals(tag)) {
            return new ItemDialogActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYERCHANNEL: {
          if ("layout/item_player_channel_0".equals(tag)) {
            return new ItemPlayerChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYERSCHEDULE: {
          if ("layout/item_player_schedule_0".equals(tag)) {
            return new ItemPlayerScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVIDER: {
          if ("layout/item_provider_0".equals(tag)) {
            return new ItemProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGION: {
          if ("layout/item_region_0".equals(tag)) {
            return new ItemRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEPROGRAM: {
          if ("layout/item_schedule_program_0".equals(tag)) {
            return new ItemScheduleProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULETIME: {
          if ("layout/item_schedule_time_0".equals(tag)) {
            return new ItemScheduleTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_time is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOG: {
          if ("layout/layout_dialog_0".equals(tag)) {
            return new LayoutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every known ID either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked for null. No branch builds a
    // binding from several views, so whenever this method does not throw, it returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, matching the 0 returned for unknown tags.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and get returns null for an unknown tag. The null check turns
    // that into 0 instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID that was never put. For example, 1 gives "isPlaying"
    // while 3 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency mapper, hence the initial capacity of 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The three entries mirror the constants in BR: 0 "_all", 1 "isPlaying", 2 "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isPlaying");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Has 17 entries for 16 layouts, because include_schedule_header has two tags. Both of those
     * tags map to the same resource ID.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_login_0", com.velmenix.att.R.layout.activity_login);
      sKeys.put("layout/activity_regions_0", com.velmenix.att.R.layout.activity_regions);
      sKeys.put("layout/activity_schedule_0", com.velmenix.att.R.layout.activity_schedule);
      sKeys.put("layout/alert_progress_0", com.velmenix.att.R.layout.alert_progress);
      sKeys.put("layout/fragment_date_picker_0", com.velmenix.att.R.layout.fragment_date_picker);
      sKeys.put("layout/fragment_provider_list_0", com.velmenix.att.R.layout.fragment_provider_list);
      sKeys.put("layout/fragment_webview_login_0", com.velmenix.att.R.layout.fragment_webview_login);
      sKeys.put("layout/include_schedule_header_0", com.velmenix.att.R.layout.include_schedule_header);
      // The landscape variant's tag resolves to the same R.layout.include_schedule_header ID as
      // the default tag above.
      sKeys.put("layout-sw600dp-land/include_schedule_header_0", com.velmenix.att.R.layout.include_schedule_header);
      sKeys.put("layout/item_dialog_action_0", com.velmenix.att.R.layout.item_dialog_action);
      sKeys.put("layout/item_player_channel_0", com.velmenix.att.R.layout.item_player_channel);
      sKeys.put("layout/item_player_schedule_0", com.velmenix.att.R.layout.item_player_schedule);
      sKeys.put("layout/item_provider_0", com.velmenix.att.R.layout.item_provider);
      sKeys.put("layout/item_region_0", com.velmenix.att.R.layout.item_region);
      sKeys.put("layout/item_schedule_program_0", com.velmenix.att.R.layout.item_schedule_program);
      sKeys.put("layout/item_schedule_time_0", com.velmenix.att.R.layout.item_schedule_time);
      sKeys.put("layout/layout_dialog_0", com.velmenix.att.R.layout.layout_dialog);
    }
  }
}
