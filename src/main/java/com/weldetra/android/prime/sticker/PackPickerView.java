/*
 * Shows sticker packs as pages of a ViewPager with a matching tab strip, where page and tab 0 hold
 * the recent-use pack and page n holds packs[n-1]. init or setup stores a callback and mode, and
 * then onEvent loads all packs and the recent pack through PackPagerAdapterFactory. The resulting
 * adapter is installed and the tabs are rebuilt, and the same reload runs on every
 * PackUpdatedEvent while the view is attached. Tapping a sticker looks up its pack: an enabled
 * pack marks the sticker as selected, while a disabled pack opens the gating dialog. In compact
 * mode a header with the pack name, a description and a post button follows currentPage,
 * selectedSticker and selectedStickerView.
 */
package com.weldetra.android.prime.sticker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import app.sticker.pack.RecentPackPagerUpdater;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.utils.GuestChecker;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.trion.di.Injection;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Stick view for send message
 */
public class PackPickerView extends FrameLayout {

  public static final int DEFAULT_STYLE = 0;
  /**
   * Last sticker picked from an enabled pack; cleared when the user moves to a different page, and
   * shown by updateHeader in place of the pack label.
   */
  public StickerInfo selectedSticker;
  public PackPickerCallback callback;
  /**
   * Grid adapter of the recent-use page, kept so a sticker click on another page can swap in the
   * updated recent list.
   */
  public StickPickerAdapter recentStickerAdapter;

  @Inject public PackManager packManager;
  public ResourceUtil resourceUtil;
  @Inject public UserInfo userInfo;
  @Inject public AccountMissingHandler accountMissingHandler;

  public ViewPager viewPager;
  public PackPagerAdapter pagerAdapter;
  public TabLayout tabLayout;
  public View postTitleView;
  public TextView packNameView;
  public TextView packDescribeView;
  public TextView postButton;

  /**
   * Position of the page whose pack the header describes; set from the pager in setupTabs and on
   * every page selection.
   */
  public int currentPage;
  private ViewPager.OnPageChangeListener tabPageListener;
  private ViewPager.OnPageChangeListener pageSelectedListener;
  /**
   * Page views keyed by position, held weakly and shared by every adapter this view installs;
   * PackItemHolder.owner tells which adapter built each view.
   */
  public SparseArray<WeakReference<View>> holderCache;
  public boolean compactMode;
  public String source=null;
  /**
   * Grid cell shown as selected; at most one is selected at a time.
   */
  public View selectedStickerView;
  /**
   * Where a screen without a callback shows the sticker tapped in the picker; may stay null.
   */
  public StickerWrapperView stickerWrapperView;

  /**
   * Injection runs first so packManager, userInfo and accountMissingHandler are set before
   * anything can use them. pagerAdapter stays null until a pack load finishes in onEvent.
   */
  public PackPickerView(Context context, AttributeSet attrs) {
    super(context, attrs, DEFAULT_STYLE);
    Injection.injector.inject(context, this);

    LayoutInflater.from(context).inflate(R.layout.pack_picker, this, true);
    setPadding(0, 0, 0, 0);

    viewPager = ButterKnife.findById(this, R.id.stick_pager);
    viewPager.setHorizontalScrollBarEnabled(false);
    tabLayout = ButterKnife.findById(this, R.id.pack_tab);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    postTitleView = findViewById(R.id.post_title);
    packNameView = ButterKnife.findById(postTitleView, R.id.current_pack_name);
    packDescribeView = ButterKnife.findById(postTitleView, R.id.current_pack_describe);
    postButton = ButterKnife.findById(postTitleView, R.id.post);

    holderCache = new SparseArray<>();
    resourceUtil = new ResourceUtil(context);
  }

  /**
   * Builds packs.length + 1 tabs: tab 0 gets the recent icon and tab i gets packs[i-1]'s icon, so
   * with 3 packs there are 4 tabs and tab 2 shows packs[1]. It then links tabs and pager both
   * ways, feeds the recent packs to RecentPackPagerUpdater (errors go to errorSinkB) and re-reads
   * the current page.
   */
  private void setupTabs(PackInfo[] packs) {
    tabLayout.removeAllTabs();
    for (int i = 0; i < packs.length + 1; i++) {
      TabLayout.Tab tab = tabLayout.newTab();
      View view = inflate(getContext(), R.layout.sticker_tab_item, null);
      SimpleDraweeView tabIcon = ButterKnife.findById(view, R.id.tab_icon);
      View tabNew = ButterKnife.findById(view, R.id.tab_new);
      if (i == 0) {
        tabIcon.setBackgroundResource(R.drawable.ic_community_recent);
        tabNew.setVisibility(GONE);
      } else {
        PackInfo info = packs[i - 1];
        tabNew.setVisibility(GONE);
        tabIcon.setImageURI(Uri.parse(info.getIcon()));
      }
      tab.setCustomView(view);
      tabLayout.addTab(tab);
    }

    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    // Each reload calls this method again, so the previous listener is removed first; otherwise
    // every reload would add another listener to the pager.
    if (tabPageListener != null) viewPager.removeOnPageChangeListener(tabPageListener);
    tabPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
    viewPager.addOnPageChangeListener(tabPageListener);
    tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

    packManager.getRecentUsePacks()
        .compose(RXUtils.<RecentUsePackInfo>applySchedulers())
        .subscribe(new RecentPackPagerUpdater(this), ErrorIgnoringAction.errorSinkB);
    currentPage = viewPager.getCurrentItem();

    updateHeader();
    if (pageSelectedListener != null) viewPager.removeOnPageChangeListener(pageSelectedListener);
    pageSelectedListener = new ViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        if (null != callback) {
          callback.onPageChanged();
        }

        // Picking a different page drops the selection and disables posting, because the selected
        // cell belongs to the page that was left.
        if (currentPage != position) { //处于不同页面时
          if(selectedStickerView != null){
            selectedStickerView.setSelected(false);
            postButton.setEnabled(false);
            selectedStickerView = null;
            selectedSticker = null;
          }
        }

        currentPage = position;
        updateHeader();

        // The pack id logged comes from the adapter page at this position, so position 0 logs the
        // recent pack's id.
        Blaster.logImpression("page_impression_sticker_pack_in_kb",
            "pack_id", pagerAdapter.getPackInfo(position).getPid(), "source", source);
      }

      @Override public void onPageScrolled(int i, float v, int px) {

      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    };
    viewPager.addOnPageChangeListener(pageSelectedListener);
  }

  /**
   * Nothing happens unless GuestChecker.requireAccount returns true. Even then, the gating
   * activity starts only for a non-null pack that is not enabled. It receives the pack id, the
   * sticker id (an empty string when sticker is null) and the logging source.
   */
  public final void showGatingDialog(StickerInfo sticker, PackInfo packInfo) {
    if (!GuestChecker.requireAccount(userInfo, accountMissingHandler, getContext())) {
      return;
    }
    if(packInfo!=null && !packInfo.isEnable()){
      String stickerId = sticker == null ? "": sticker.getId();
      Context context = getContext();
      Intent intent = new Intent(getContext(), StickerPackGatingDialogActivity.class);
      intent.putExtra("pack_id", packInfo.getPid());
      intent.putExtra("sticker_id", stickerId);
      intent.putExtra("logging_source", source);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      context.startActivity(intent);
    }
  }

  /**
   * Runs only in compact mode. For an enabled pack the description shows the selected sticker's
   * name, or else the free or purchased label. For a disabled pack it shows the price text
   * rendered as HTML, with null shown as empty. A recent-use pack then overrides both cases: the
   * description shows the selected sticker's name or is hidden.
   */
  public final void updateHeader() {
    if (!compactMode) return;

    PackInfo info = pagerAdapter.getPackInfo(currentPage);
    packNameView.setText(info.getName());
    packDescribeView.setVisibility(VISIBLE);

    if (info.isEnable()) {
      if(selectedSticker != null){
        packDescribeView.setText(selectedSticker.getName());
      }else {
        if (info.getPurchaseType() == PackInfo.StickerPackPurchaseType.FREE) {
          packDescribeView.setText(R.string.pack_free);
        } else {
          packDescribeView.setText(R.string.pack_purchased);
        }
      }
    } else {
      String priceText = info.getPriceText();
      if (!TextUtils.isEmpty(priceText)) {
        priceText = formatPrice(priceText);
      }
      packDescribeView.setText(Html.fromHtml(priceText == null ? "" : priceText));
    }

    if (info instanceof RecentUsePackInfo) {
      packNameView.setText(info.getName());
      if(selectedSticker != null){
        packDescribeView.setText(selectedSticker.getName());
      }else {
        packDescribeView.setVisibility(GONE);
      }
    }
  }

  /**
   * The first "**" becomes an opening bold-and-font tag and the next "**" becomes the closing
   * tags, so "Only **$1**" turns into "Only <b><font color='#F65F4D'>$1</font></b>". Text with a
   * single "**" gets only the opening tags, and null or empty input returns "".
   */
  public final String formatPrice(String priceText) {
    if(TextUtils.isEmpty(priceText))
      return "";
    return priceText.replaceFirst("\\*\\*", "<b><font color='#F65F4D'>")
        .replaceFirst("\\*\\*", "</font></b>");
  }


  /**
   * Sets the listener and the mode, then loads the packs (a null callback loads none, as in
   * onEvent).
   */
  public final void init(PackPickerCallback callback, boolean compactMode) {
    this.callback = callback;
    this.compactMode = compactMode;
    onEvent(new PackManager.PackUpdatedEvent());
  }

  /**
   * The same as init, under the name the quick sticker reply uses.
   */
  public final void setup(PackPickerCallback callback, boolean compactMode) {
    init(callback, compactMode);
  }

  /**
   * EventBus calls onEvent methods only while the view is registered, so pack updates are followed
   * only while the view is on screen.
   */
  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.getDefault().register(this);
  }

  @Override public final void onDetachedFromWindow() {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  /**
   * Posts to the view's queue, then zips all packs and the recent packs into a PackPagerAdapter
   * through PackPagerAdapterFactory. The subscription uses RXUtils.applySchedulers, and errors go
   * to errorSinkC.
   */
  public void onEvent(PackManager.PackUpdatedEvent event) {
    if (null == callback) return;
    post(new Runnable() {
      @Override public void run() {
        // callback and mode are captured now and applied once the packs are loaded
        final PackPickerCallback currentCallback = callback;
        final boolean currentCompactMode = compactMode;
        Observable.zip(packManager.getAllPacks(), packManager.getRecentUsePacks(),
                new PackPagerAdapterFactory(PackPickerView.this))
            .compose(RXUtils.<PackPagerAdapter>applySchedulers())
            .subscribe(new Action1<PackPagerAdapter>() {
              @Override public void call(final PackPagerAdapter adapter) {
                callback = currentCallback;
                compactMode = currentCompactMode;
                // When the load yields no packs, the earlier adapter and tabs stay in place.
                if (adapter.packs == null || adapter.packs.length == 0) return;

                // View.post runs this on the UI thread, where the pager and tabs may be changed.
                post(new Runnable() {
                  @Override public void run() {
                    pagerAdapter = adapter;
                    viewPager.setAdapter(pagerAdapter);
                    // Tabs are rebuilt after the new adapter is set, so setupTabs reads the
                    // current item and pack info from that adapter.
                    updateTabs(PackPickerView.this, adapter.packs);
                    // Only compact mode shows the header; the post button calls onConfirmClicked
                    // on the callback captured when the load started.
                    if (currentCompactMode) {
                      postTitleView.setVisibility(VISIBLE);
                      postButton.setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                          if (null == currentCallback) return;
                          currentCallback.onConfirmClicked();
                        }
                      });
                    }
                  }
                });
              }
            }, ErrorIgnoringAction.errorSinkC);
      }
    });
  }

  @Override public final void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
  }
  public void setSource(String source) {
    this.source = source;
  }

  /**
   * Page 0 shows recentPack and page n shows packs[n-1]. With 2 packs getCount returns 3 and page
   * 2 maps to packs[1]; with null packs the count is 0.
   */
  public class PackPagerAdapter extends PagerAdapter {
    public PackInfo[] packs;
    public final PackInfo recentPack;

    public PackPagerAdapter(PackInfo[] packs, PackInfo recentPack) {
      super();
      this.packs = packs;
      this.recentPack = recentPack;
    }

    public final PackInfo getPackInfo(int position) {
      return position == 0 ? recentPack : packs[position - 1];
    }

    @Override public final int getCount() {
      return packs == null ? 0 : packs.length + 1;
    }

    /**
     * Reuses the cached view for this position only while the weak reference still holds it and
     * the view was built by this adapter. Otherwise it inflates a new page and caches it. The view
     * itself is the page key checked by isViewFromObject.
     */
    @Override public final Object instantiateItem(ViewGroup container, int position) {
      View view = null;
      if (holderCache.get(position) != null) {
        view = holderCache.get(position).get();
      }
      // holderCache outlives adapters, so a view built for a replaced adapter would show old
      // packs; such a view is rebuilt instead.
      if (view != null && !(view.getTag() instanceof PackItemHolder
          && ((PackItemHolder) view.getTag()).owner == this)) {
        view = null;
      }

      if (view == null) {
        view = inflate(getContext(), R.layout.pack_picker_item, null);
        PackItemHolder holder = null;
        if (position == 0) {
          holder = new PackItemHolder(view, recentPack);
        } else {
          holder = new PackItemHolder(view, packs[position - 1]);
        }
        holderCache.put(position, new WeakReference<>(view));
        view.setTag(holder);
      }
      // ViewGroup.addView throws if the child still has a parent, so a reused view is detached
      // first.
      if (null != view.getParent()) {
        ((ViewGroup)view.getParent()).removeView(view);
      }
      container.addView(view);
      return view;
    }

    @Override public final boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public final void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the view cached for this position rather than the passed object, and keeps the
      // cache entry so instantiateItem can attach the view again; if the weak reference is
      // cleared, nothing is removed.
      View view = holderCache.get(position) == null ? null : holderCache.get(position).get();

      if (view != null) container.removeView(view);
    }

    public class PackItemHolder {
      public TextView nameView;
      public TextView describeView;
      public RecyclerView stickerList;
      /**
       * Records the adapter that created this page, which instantiateItem checks before reusing
       * the view.
       */
      private final PackPagerAdapter owner = PackPagerAdapter.this;

      /**
       * The description is empty for the recent pack and shows the free or purchased label for
       * enabled packs. A disabled ALC pack shows its priceText, or else pack_need_pay filled with
       * the type and price. A disabled PREMIUM pack shows its priceText or premium_only. Other
       * disabled types keep the layout's text, but every disabled pack's description opens the
       * gating dialog when clicked.
       */
      public PackItemHolder(View v, PackInfo pack) {
        nameView = ButterKnife.findById(v, R.id.pack_name);
        describeView = ButterKnife.findById(v, R.id.pack_describe);
        // In compact mode the shared header shows the name and description instead of each page.
        if (compactMode) {
          nameView.setVisibility(GONE);
          describeView.setVisibility(GONE);
        }
        stickerList = ButterKnife.findById(v, R.id.sticker_picker);
        nameView.setText(pack.getName());

        if(pack instanceof RecentUsePackInfo){
          describeView.setText("");
        } else if (pack.isEnable()) {
          if (pack.getPurchaseType() == PackInfo.StickerPackPurchaseType.FREE) {
            describeView.setText(R.string.pack_free);
          } else {
            describeView.setText(R.string.pack_purchased);
          }
        }else {

          if (pack.getPurchaseType() == PackInfo.StickerPackPurchaseType.ALC) {
            String priceText = getResources().getString(R.string.pack_need_pay,
                pack.getPurchaseType().toString(), pack.getPrice());

            if (pack.getPriceText() != null) {
              priceText = pack.getPriceText();
            }
            describeView.setText(Html.fromHtml(formatPrice(priceText)));

          } else if (pack.getPurchaseType() == PackInfo.StickerPackPurchaseType.PREMIUM) {
            if (pack.getPriceText() != null) {
              describeView.setText(Html.fromHtml(formatPrice(pack.getPriceText())));
            } else {
              describeView.setText(R.string.premium_only);
            }
          }
          describeView.setOnClickListener(new PurchasListenr(pack));
        }
        // Stickers are laid out four per row, scrolling vertically.
        stickerList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        // The recent page's adapter is stored on the picker so StickerClickListener can replace
        // its stickers after a pick on another page.
        if (pack instanceof RecentUsePackInfo) {
          recentStickerAdapter = new StickPickerAdapter(pack.getStickerInfos());
          stickerList.setAdapter(recentStickerAdapter);
        } else {
          stickerList.setAdapter(new StickPickerAdapter(pack.getStickerInfos()));
        }
      }
    }
  }

  /**
   * Opens the gating dialog for this pack with no sticker, so the sticker_id extra is empty.
   */
  public class PurchasListenr implements OnClickListener{

    public PackInfo pack;

    public PurchasListenr(PackInfo pack){
      this.pack = pack;
    }
    @Override public void onClick(View v) {
      showGatingDialog(null, pack);
    }
  }


  public class StickerViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView stickerImage;
    public static final int DEFAULT_VALUE = 0;

    public StickerViewHolder(View v) {
      super(v);
      stickerImage = ButterKnife.findById(v, R.id.sticker);
    }

    /**
     * Loads the sticker icon through Fresco, resized to 60 by 46 dp. It passes the cell's current
     * controller as the old controller so a recycled cell can reuse it, and shows a progress bar
     * with the image fit to center.
     */
    void bindImage(StickerInfo stickerInfo) {
      ImageRequest[] imageRequests = new ImageRequest[2];

      imageRequests[0] =
          ImageRequestBuilder.newBuilderWithSource(Uri.parse(stickerInfo.getIcon()))
              .setResizeOptions(new ResizeOptions(resourceUtil.dpToPx(60),
                  resourceUtil.dpToPx(46)))
              .build();

      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
          .setImageRequest(imageRequests[0])
          .setOldController(stickerImage.getController());
      AbstractDraweeController draweeController = builder.setControllerListener(new BaseControllerListener<>()).build();
      GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
          .setProgressBarImage(new ProgressBarDrawable()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
      stickerImage.setHierarchy(hierarchy);
      stickerImage.setController(draweeController);
    }
  }

  public class StickPickerAdapter extends RecyclerView.Adapter {
    public StickerInfo[] stickers;

    public StickPickerAdapter(StickerInfo[] stickers) {
      super();
      this.stickers = stickers;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int index) {
      final View popupWin =
          View.inflate(PackPickerView.this.getContext(), R.layout.sticker_item, null);
      return new StickerViewHolder(popupWin);
    }


    @Override public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      final StickerViewHolder stickerHolder = (StickerViewHolder) holder;
      if (stickers == null || stickers.length == 0) return;
      final StickerInfo stickerInfo = stickers[position];
      stickerHolder.bindImage(stickerInfo);
      // A new listener is set on each bind because recycled holders get a different sticker.
      stickerHolder.itemView.setOnClickListener(new StickerClickListener(stickerHolder, stickerInfo));
    }

    @Override public final int getItemCount() {
      return stickers.length;
    }
  }

  class StickerClickListener implements OnClickListener {
    private final View itemView;
    private final StickerViewHolder holder;
    private final StickerInfo stickerInfo;

    public StickerClickListener(final StickerViewHolder holder, final StickerInfo stickerInfo) {
      itemView = holder.itemView;
      this.holder = holder;
      this.stickerInfo = stickerInfo;
    }

    /**
     * Looks up the sticker's pack before acting, so a sticker on any page, including the recent
     * page, follows its own pack's enable state. A null or disabled pack goes to showGatingDialog.
     */
    @Override public void onClick(View v) {
      packManager.getPack(stickerInfo.getPackId())
          .subscribe(new Action1<PackInfo>() {
            @Override public void call(PackInfo pack) {
              if (pack != null && pack.isEnable()) {
                // Tapping the already-selected cell leaves it selected; tapping another cell moves
                // the highlight.
                if (selectedStickerView != null && selectedStickerView != itemView){
                  selectedStickerView.setSelected(false);
                }
                itemView.setSelected(true);
                selectedStickerView = itemView;
                if (null != callback) {
                  callback.onStickerClicked();
                }

                // update recent pack
                if (currentPage != 0) {
                  // Only picks made on pack pages update the recent list; the returned recent
                  // pack's array replaces the recent grid's data, and notifyDataSetChanged redraws
                  // it.
                  packManager.addRecentSticker(stickerInfo)
                      .compose(RXUtils.<RecentUsePackInfo>applySchedulers())
                      .subscribe(new Action1<RecentUsePackInfo>() {
                        @Override public void call(RecentUsePackInfo packInfo) {
                          recentStickerAdapter.stickers = packInfo.getStickerInfos();
                          recentStickerAdapter.notifyDataSetChanged();
                        }
                      }, ErrorIgnoringAction.errorSinkD);
                }

                // Set before updateHeader below so the header shows this sticker's name.
                selectedSticker = stickerInfo;
                if (stickerWrapperView != null) {
                  stickerWrapperView.loadStickerWithThumbnail(stickerInfo);
                }
                // The post button becomes usable once a sticker is picked; onPageSelected disables
                // it again when the page changes.
                if (compactMode && !postButton.isEnabled()) {
                  postButton.setEnabled(true);
                }
                updateHeader();
                Blaster.logClick("button_click_sticker_in_kb",
                    "pack_id", stickerInfo.getPackId(),
                    "sticker_id", stickerInfo.getId(),
                    "source", source);
              } else {
                showGatingDialog(stickerInfo, pack);
              }
            }
          });
    }
  }

  /**
   * onStickerClicked follows a pick from an enabled pack, onConfirmClicked follows a press on the
   * compact post button, and onPageChanged follows each page selection.
   */
  public interface PackPickerCallback {

    void onStickerClicked();

    void onConfirmClicked();

    void onPageChanged();
  }

  /**
   * Rebuilds the tab strip of the given picker; the pack-loading code calls it after installing a
   * new adapter.
   */
  public static void updateTabs(PackPickerView stickPicker, PackInfo[] packs) {
    stickPicker.setupTabs(packs);
  }

}
