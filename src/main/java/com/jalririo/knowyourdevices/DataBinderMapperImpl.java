/*
 * Maps layout resource ids to data binding classes. The static block maps each of seven R.layout
 * ids to a local constant from 1 to 7. getDataBinder looks that constant up, checks that the root
 * view's tag equals the expected "layout/<name>_0" string, and builds the matching binding. An
 * unmapped layout id gives null. collectDependencies adds the base adapters mapper, so that mapper
 * can cover layouts this one does not map.
 */
package com.jalririo.knowyourdevices;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CardBinding;
import app.binding.DeviceInfoLayoutBinding;
import app.binding.DiagnosticsBinding;
import app.binding.LabelGridBinding;
import app.binding.MainBinding;
import app.binding.PhoneInformationBinding;
import app.binding.WeatherDetailsBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as unmapped.
   */
  private static final int LAYOUT_ACTIVITYDIAGNOSTICS = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ADAPTER = 3;

  private static final int LAYOUT_CHECK = 4;

  private static final int LAYOUT_MAIN = 5;

  private static final int LAYOUT_NAVIGATIONVIEWHEADER = 6;

  private static final int LAYOUT_NEWPHONEINFORMATIONLAYOUT = 7;

  /**
   * The initial capacity of 7 matches the seven entries put in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(R.layout.activity_diagnostics, LAYOUT_ACTIVITYDIAGNOSTICS);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.adapter, LAYOUT_ADAPTER);
    layoutIds.put(R.layout.check, LAYOUT_CHECK);
    layoutIds.put(R.layout.main, LAYOUT_MAIN);
    layoutIds.put(R.layout.navigation_view_header, LAYOUT_NAVIGATIONVIEWHEADER);
    layoutIds.put(R.layout.new_phone_information_layout, LAYOUT_NEWPHONEINFORMATIONLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unmapped layoutId yields 0 here, which fails the check below and leads to the null
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A mapped layout must have its root view tagged; an untagged view throws before the tag is
      // checked against any layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string and builds a fixed binding class, e.g.
      // activity_main builds WeatherDetailsBinding; a different tag throws
      // IllegalArgumentException that includes the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIAGNOSTICS: {
          if("layout/activity_diagnostics_0".equals(tag)) {
            return new DiagnosticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnostics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new WeatherDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER: {
          if("layout/adapter_0".equals(tag)) {
            return new PhoneInformationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECK: {
          if("layout/check_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for check is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN: {
          if("layout/main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONVIEWHEADER: {
          if("layout/navigation_view_header_0".equals(tag)) {
            return new DeviceInfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_view_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPHONEINFORMATIONLAYOUT: {
          if("layout/new_phone_information_layout_0".equals(tag)) {
            return new LabelGridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_phone_information_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a mapped layout, only the first view's tag is checked, and a missing tag throws; in
    // every other case the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
