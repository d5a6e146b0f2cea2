/*
 * Wraps the view tree of the fragment_home layout in an object whose public final fields point at
 * its child views. Construction flows one way: an inflate overload turns the layout resource into
 * a tree, optionally adds it to a parent, and hands the root to bind. bind fetches each child by
 * its generated ID and throws at the first one that is absent. Otherwise it passes every found
 * view positionally to the constructor, which only stores them, and getRoot then exposes the same
 * root that was bound. No state is shared between instances; each binding holds references into
 * one specific inflated tree.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrarex.wxmap.R;

/**
 * Each instance is tied to a single inflated tree: its fields are set once in the constructor and
 * never reassigned. After the layout is inflated again, a new binding has to come from bind or
 * inflate, because an old binding keeps pointing at the old views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the layout; bind fills it by casting the view it was given, and getRoot returns it
   * unchanged, so it is the very object the caller inflated or passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.banner_container, whose underscore spelling differs from the field name, so
   * searching bind for the field name alone will not lead to its ID.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clDiaodian;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clLuoPan;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clTrack;

  /**
   * Typed as EditText, so bind needs the view with this ID to be an EditText or a subclass. A
   * plain TextView under that ID would make bind fail with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final EditText etCpj;

  @NonNull
  public final ImageView iv3D;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddCPJ;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAuto;

  /**
   * Declared with the RoundedImageView class from the roundedimageview library instead of
   * ImageView, so the layout element carrying this ID must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseTrack;

  @NonNull
  public final ImageView ivCpj;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivHistoryBack;

  @NonNull
  public final ImageView ivJiejing;

  @NonNull
  public final ImageView ivJwx;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLuoPan;

  @NonNull
  public final ImageView ivLuoPanBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivReduceCpj;

  @NonNull
  public final ImageView ivSearchDiaodian;

  @NonNull
  public final ImageView ivShiJing;

  @NonNull
  public final ImageView ivStreetDefault;

  @NonNull
  public final ImageView ivStreetThumb;

  @NonNull
  public final ImageView ivTxLine;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivZx;

  @NonNull
  public final LinearLayout ll3D;

  @NonNull
  public final LinearLayout llAlpha;

  @NonNull
  public final LinearLayout llCpj;

  @NonNull
  public final LinearLayout llDh;

  @NonNull
  public final LinearLayout llDiaodian;

  @NonNull
  public final LinearLayout llFull;

  @NonNull
  public final LinearLayout llHot1;

  @NonNull
  public final LinearLayout llHot2;

  @NonNull
  public final LinearLayout llHot3;

  @NonNull
  public final LinearLayout llHuangLi;

  @NonNull
  public final LinearLayout llJieDu;

  @NonNull
  public final LinearLayout llJiejing;

  @NonNull
  public final LinearLayout llJwx;

  @NonNull
  public final LinearLayout llLayer;

  @NonNull
  public final LinearLayout llLayer1;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLishi;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llLocation1;

  @NonNull
  public final LinearLayout llLuoPanBottom;

  @NonNull
  public final LinearLayout llLuoPanTop;

  @NonNull
  public final LinearLayout llLuopan;

  @NonNull
  public final LinearLayout llLuopan1;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final LinearLayout llShiJing;

  @NonNull
  public final LinearLayout llShouShi;

  @NonNull
  public final LinearLayout llStreet;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final LinearLayout llTansuo;

  @NonNull
  public final LinearLayout llTcView;

  @NonNull
  public final LinearLayout llTianXin;

  @NonNull
  public final LinearLayout llTianqi;

  @NonNull
  public final LinearLayout llTrack;

  @NonNull
  public final LinearLayout llVr;

  @NonNull
  public final LinearLayout llXiPianJiao;

  @NonNull
  public final LinearLayout llXuanZhuan;

  @NonNull
  public final LinearLayout llZnz;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final LinearLayout llZuoXiang;

  @NonNull
  public final LinearLayout llZx;

  /**
   * Only the reference is held; this class performs no WebView setup, so settings, clients and
   * content loading are the concern of whoever uses the binding.
   */
  @NonNull
  public final WebView mapWebView;

  @NonNull
  public final RelativeLayout rlHistoryTop;

  @NonNull
  public final RelativeLayout rlTx;

  /**
   * No adapter is set by this class on either RecyclerView; they are stored exactly as inflation
   * produced them.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvYearList;

  /**
   * Stored bare: this class sets no listener, range or progress on the SeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvCjAngle;

  @NonNull
  public final TextView tvCpj;

  @NonNull
  public final TextView tvFinger;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvHotCity;

  @NonNull
  public final TextView tvJian;

  @NonNull
  public final TextView tvJian1;

  @NonNull
  public final TextView tvJian2;

  @NonNull
  public final TextView tvJiejing;

  @NonNull
  public final TextView tvJwx;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMyTrack;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvShiJing;

  @NonNull
  public final TextView tvStartTrack;

  @NonNull
  public final TextView tvStreetNoName;

  @NonNull
  public final TextView tvTxLine;

  @NonNull
  public final TextView tvXiang;

  @NonNull
  public final TextView tvZuo;

  @NonNull
  public final TextView tvZx;

  @NonNull
  public final TextView tvZxAngle;

  /**
   * Public and unchecked: it stores whatever it is given, so it only yields a consistent binding
   * when called the way bind calls it, with every view taken from the same tree as rootView. Views
   * from different trees would compile and leave the fields spread across unrelated hierarchies.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout clDiaodian,
      @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clLuoPan,
      @NonNull ConstraintLayout clNormal, @NonNull ConstraintLayout clTrack,
      @NonNull EditText etCpj, @NonNull ImageView iv3D, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAddCPJ, @NonNull ImageView ivAlpha, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAuto, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBanner,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseTrack, @NonNull ImageView ivCpj,
      @NonNull ImageView ivDefault, @NonNull ImageView ivFinger, @NonNull ImageView ivFull,
      @NonNull ImageView ivHistoryBack, @NonNull ImageView ivJiejing, @NonNull ImageView ivJwx,
      @NonNull ImageView ivLike, @NonNull ImageView ivLine, @NonNull ImageView ivLuoPan,
      @NonNull ImageView ivLuoPanBack, @NonNull ImageView ivPlay, @NonNull ImageView ivReduce,
      @NonNull ImageView ivReduceCpj, @NonNull ImageView ivSearchDiaodian,
      @NonNull ImageView ivShiJing, @NonNull ImageView ivStreetDefault,
      @NonNull ImageView ivStreetThumb, @NonNull ImageView ivTxLine, @NonNull ImageView ivVipTag,
      @NonNull ImageView ivZx, @NonNull LinearLayout ll3D, @NonNull LinearLayout llAlpha,
      @NonNull LinearLayout llCpj, @NonNull LinearLayout llDh, @NonNull LinearLayout llDiaodian,
      @NonNull LinearLayout llFull, @NonNull LinearLayout llHot1, @NonNull LinearLayout llHot2,
      @NonNull LinearLayout llHot3, @NonNull LinearLayout llHuangLi, @NonNull LinearLayout llJieDu,
      @NonNull LinearLayout llJiejing, @NonNull LinearLayout llJwx, @NonNull LinearLayout llLayer,
      @NonNull LinearLayout llLayer1, @NonNull LinearLayout llLike, @NonNull LinearLayout llLishi,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llLocation1,
      @NonNull LinearLayout llLuoPanBottom, @NonNull LinearLayout llLuoPanTop,
      @NonNull LinearLayout llLuopan, @NonNull LinearLayout llLuopan1,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSeekBar,
      @NonNull LinearLayout llShiJing, @NonNull LinearLayout llShouShi,
      @NonNull LinearLayout llStreet, @NonNull LinearLayout llStyle, @NonNull LinearLayout llTansuo,
      @NonNull LinearLayout llTcView, @NonNull LinearLayout llTianXin,
      @NonNull LinearLayout llTianqi, @NonNull LinearLayout llTrack, @NonNull LinearLayout llVr,
      @NonNull LinearLayout llXiPianJiao, @NonNull LinearLayout llXuanZhuan,
      @NonNull LinearLayout llZnz, @NonNull LinearLayout llZoom, @NonNull LinearLayout llZuoXiang,
      @NonNull LinearLayout llZx, @NonNull WebView mapWebView,
      @NonNull RelativeLayout rlHistoryTop, @NonNull RelativeLayout rlTx,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvYearList, @NonNull SeekBar seekBar,
      @NonNull TextureView textureView, @NonNull TextView tvAlpha, @NonNull TextView tvAuto,
      @NonNull TextView tvCjAngle, @NonNull TextView tvCpj, @NonNull TextView tvFinger,
      @NonNull TextView tvFull, @NonNull TextView tvHotCity, @NonNull TextView tvJian,
      @NonNull TextView tvJian1, @NonNull TextView tvJian2, @NonNull TextView tvJiejing,
      @NonNull TextView tvJwx, @NonNull TextView tvLike, @NonNull TextView tvMyTrack,
      @NonNull TextView tvProgress, @NonNull TextView tvShiJing, @NonNull TextView tvStartTrack,
      @NonNull TextView tvStreetNoName, @NonNull TextView tvTxLine, @NonNull TextView tvXiang,
      @NonNull TextView tvZuo, @NonNull TextView tvZx, @NonNull TextView tvZxAngle) {
    // Assignments follow the parameter order one for one. The @NonNull annotations are not
    // enforced at runtime, so only bind's lookups guarantee non-null values; a direct caller must
    // supply real views itself.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clDiaodian = clDiaodian;
    this.clHistory = clHistory;
    this.clLuoPan = clLuoPan;
    this.clNormal = clNormal;
    this.clTrack = clTrack;
    this.etCpj = etCpj;
    this.iv3D = iv3D;
    this.ivAdd = ivAdd;
    this.ivAddCPJ = ivAddCPJ;
    this.ivAlpha = ivAlpha;
    this.ivArrow = ivArrow;
    this.ivAuto = ivAuto;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.ivCloseTrack = ivCloseTrack;
    this.ivCpj = ivCpj;
    this.ivDefault = ivDefault;
    this.ivFinger = ivFinger;
    this.ivFull = ivFull;
    this.ivHistoryBack = ivHistoryBack;
    this.ivJiejing = ivJiejing;
    this.ivJwx = ivJwx;
    this.ivLike = ivLike;
    this.ivLine = ivLine;
    this.ivLuoPan = ivLuoPan;
    this.ivLuoPanBack = ivLuoPanBack;
    this.ivPlay = ivPlay;
    this.ivReduce = ivReduce;
    this.ivReduceCpj = ivReduceCpj;
    this.ivSearchDiaodian = ivSearchDiaodian;
    this.ivShiJing = ivShiJing;
    this.ivStreetDefault = ivStreetDefault;
    this.ivStreetThumb = ivStreetThumb;
    this.ivTxLine = ivTxLine;
    this.ivVipTag = ivVipTag;
    this.ivZx = ivZx;
    this.ll3D = ll3D;
    this.llAlpha = llAlpha;
    this.llCpj = llCpj;
    this.llDh = llDh;
    this.llDiaodian = llDiaodian;
    this.llFull = llFull;
    this.llHot1 = llHot1;
    this.llHot2 = llHot2;
    this.llHot3 = llHot3;
    this.llHuangLi = llHuangLi;
    this.llJieDu = llJieDu;
    this.llJiejing = llJiejing;
    this.llJwx = llJwx;
    this.llLayer = llLayer;
    this.llLayer1 = llLayer1;
    this.llLike = llLike;
    this.llLishi = llLishi;
    this.llLocation = llLocation;
    this.llLocation1 = llLocation1;
    this.llLuoPanBottom = llLuoPanBottom;
    this.llLuoPanTop = llLuoPanTop;
    this.llLuopan = llLuopan;
    this.llLuopan1 = llLuopan1;
    this.llSearch = llSearch;
    this.llSeekBar = llSeekBar;
    this.llShiJing = llShiJing;
    this.llShouShi = llShouShi;
    this.llStreet = llStreet;
    this.llStyle = llStyle;
    this.llTansuo = llTansuo;
    this.llTcView = llTcView;
    this.llTianXin = llTianXin;
    this.llTianqi = llTianqi;
    this.llTrack = llTrack;
    this.llVr = llVr;
    this.llXiPianJiao = llXiPianJiao;
    this.llXuanZhuan = llXuanZhuan;
    this.llZnz = llZnz;
    this.llZoom = llZoom;
    this.llZuoXiang = llZuoXiang;
    this.llZx = llZx;
    this.mapWebView = mapWebView;
    this.rlHistoryTop = rlHistoryTop;
    this.rlTx = rlTx;
    this.rvList = rvList;
    this.rvYearList = rvYearList;
    this.seekBar = seekBar;
    this.textureView = textureView;
    this.tvAlpha = tvAlpha;
    this.tvAuto = tvAuto;
    this.tvCjAngle = tvCjAngle;
    this.tvCpj = tvCpj;
    this.tvFinger = tvFinger;
    this.tvFull = tvFull;
    this.tvHotCity = tvHotCity;
    this.tvJian = tvJian;
    this.tvJian1 = tvJian1;
    this.tvJian2 = tvJian2;
    this.tvJiejing = tvJiejing;
    this.tvJwx = tvJwx;
    this.tvLike = tvLike;
    this.tvMyTrack = tvMyTrack;
    this.tvProgress = tvProgress;
    this.tvShiJing = tvShiJing;
    this.tvStartTrack = tvStartTrack;
    this.tvStreetNoName = tvStreetNoName;
    this.tvTxLine = tvTxLine;
    this.tvXiang = tvXiang;
    this.tvZuo = tvZuo;
    this.tvZx = tvZx;
    this.tvZxAngle = tvZxAngle;
  }

  /**
   * ViewBinding requires getRoot to return a View; the covariant ConstraintLayout return type lets
   * callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; it returns the field set at construction, so repeated calls are
    // cheap and always yield the same object for a given binding.
    return rootView;
  }

  /**
   * Passing a null parent means LayoutInflater cannot generate layout parameters for the root, so
   * the root element's layout_ attributes are ignored until the view is added to a container that
   * assigns its own.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the attach step never runs and the null parent never
    // reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to generate the root's layout parameters even when attachToParent is
   * false, which suits a container that will attach the view itself later.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. With true, LayoutInflater would return the parent, and bind would then receive and
    // cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // before any binding happens. Because the add comes before bind, a missing child still leaves
    // the root attached to the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root, attached or not, goes straight to bind, which does all the lookups; this overload
    // adds no checks of its own.
    return bind(root);
  }

  /**
   * Works on any already inflated copy of fragment_home, not only on a tree from inflate. Every
   * lookup is a fresh search under rootView, so the cost grows with the number of IDs and the tree
   * size and is paid again on each call.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block stands in for deeply nested ifs: each break jumps past the return straight
    // to the error code below, and id still holds the ID just tried. Example: if ivAdd is absent,
    // id was set to R.id.ivAdd before its lookup failed, so the message names ivAdd, and later
    // lookups such as ivAddCPJ never run.
    missingId: {
      // Setting id before each lookup, not after, is what makes the report correct; an assignment
      // moved below its null check would make a failure report the previous view's ID.
      id = R.id.banner_container;
      // A null result means no view under rootView carries this ID, and it sends control to the
      // error path just like every later null check.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clDiaodian;
      ConstraintLayout clDiaodian = ViewBindings.findChildViewById(rootView, id);
      if (clDiaodian == null) {
        break missingId;
      }

      id = R.id.clHistory;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.clLuoPan;
      ConstraintLayout clLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (clLuoPan == null) {
        break missingId;
      }

      id = R.id.clNormal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.clTrack;
      ConstraintLayout clTrack = ViewBindings.findChildViewById(rootView, id);
      if (clTrack == null) {
        break missingId;
      }

      id = R.id.etCpj;
      EditText etCpj = ViewBindings.findChildViewById(rootView, id);
      if (etCpj == null) {
        break missingId;
      }

      id = R.id.iv3D;
      ImageView iv3D = ViewBindings.findChildViewById(rootView, id);
      if (iv3D == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAddCPJ;
      ImageView ivAddCPJ = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCPJ == null) {
        break missingId;
      }

      id = R.id.ivAlpha;
      ImageView ivAlpha = ViewBindings.findChildViewById(rootView, id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAuto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic lookup result is cast to RoundedImageView on assignment. A view with this ID
      // but another class makes this line throw ClassCastException, which leaves bind directly
      // instead of going through the missing-view message.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseTrack;
      ImageView ivCloseTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTrack == null) {
        break missingId;
      }

      id = R.id.ivCpj;
      ImageView ivCpj = ViewBindings.findChildViewById(rootView, id);
      if (ivCpj == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.ivFull;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.ivHistoryBack;
      ImageView ivHistoryBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryBack == null) {
        break missingId;
      }

      id = R.id.ivJiejing;
      ImageView ivJiejing = ViewBindings.findChildViewById(rootView, id);
      if (ivJiejing == null) {
        break missingId;
      }

      id = R.id.ivJwx;
      ImageView ivJwx = ViewBindings.findChildViewById(rootView, id);
      if (ivJwx == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivLuoPan;
      ImageView ivLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (ivLuoPan == null) {
        break missingId;
      }

      id = R.id.ivLuoPanBack;
      ImageView ivLuoPanBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLuoPanBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.ivReduceCpj;
      ImageView ivReduceCpj = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceCpj == null) {
        break missingId;
      }

      id = R.id.ivSearchDiaodian;
      ImageView ivSearchDiaodian = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDiaodian == null) {
        break missingId;
      }

      id = R.id.ivShiJing;
      ImageView ivShiJing = ViewBindings.findChildViewById(rootView, id);
      if (ivShiJing == null) {
        break missingId;
      }

      id = R.id.ivStreetDefault;
      ImageView ivStreetDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivStreetDefault == null) {
        break missingId;
      }

      id = R.id.ivStreetThumb;
      ImageView ivStreetThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStreetThumb == null) {
        break missingId;
      }

      id = R.id.ivTxLine;
      ImageView ivTxLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTxLine == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.ivZx;
      ImageView ivZx = ViewBindings.findChildViewById(rootView, id);
      if (ivZx == null) {
        break missingId;
      }

      // The lookups move on to the LinearLayout containers here. When several views are absent,
      // the order of these lookups, not the order in the layout file, decides which one is
      // reported.
      id = R.id.ll3D;
      LinearLayout ll3D = ViewBindings.findChildViewById(rootView, id);
      if (ll3D == null) {
        break missingId;
      }

      id = R.id.llAlpha;
      LinearLayout llAlpha = ViewBindings.findChildViewById(rootView, id);
      if (llAlpha == null) {
        break missingId;
      }

      id = R.id.llCpj;
      LinearLayout llCpj = ViewBindings.findChildViewById(rootView, id);
      if (llCpj == null) {
        break missingId;
      }

      id = R.id.llDh;
      LinearLayout llDh = ViewBindings.findChildViewById(rootView, id);
      if (llDh == null) {
        break missingId;
      }

      id = R.id.llDiaodian;
      LinearLayout llDiaodian = ViewBindings.findChildViewById(rootView, id);
      if (llDiaodian == null) {
        break missingId;
      }

      id = R.id.llFull;
      LinearLayout llFull = ViewBindings.findChildViewById(rootView, id);
      if (llFull == null) {
        break missingId;
      }

      // Only IDs that have a lookup in this method are bound; any other view in the layout stays
      // reachable only through findViewById on the root.
      id = R.id.llHot1;
      LinearLayout llHot1 = ViewBindings.findChildViewById(rootView, id);
      if (llHot1 == null) {
        break missingId;
      }

      id = R.id.llHot2;
      LinearLayout llHot2 = ViewBindings.findChildViewById(rootView, id);
      if (llHot2 == null) {
        break missingId;
      }

      id = R.id.llHot3;
      LinearLayout llHot3 = ViewBindings.findChildViewById(rootView, id);
      if (llHot3 == null) {
        break missingId;
      }

      id = R.id.llHuangLi;
      LinearLayout llHuangLi = ViewBindings.findChildViewById(rootView, id);
      if (llHuangLi == null) {
        break missingId;
      }

      id = R.id.llJieDu;
      LinearLayout llJieDu = ViewBindings.findChildViewById(rootView, id);
      if (llJieDu == null) {
        break missingId;
      }

      id = R.id.llJiejing;
      LinearLayout llJiejing = ViewBindings.findChildViewById(rootView, id);
      if (llJiejing == null) {
        break missingId;
      }

      id = R.id.llJwx;
      LinearLayout llJwx = ViewBindings.findChildViewById(rootView, id);
      if (llJwx == null) {
        break missingId;
      }

      id = R.id.llLayer;
      LinearLayout llLayer = ViewBindings.findChildViewById(rootView, id);
      if (llLayer == null) {
        break missingId;
      }

      id = R.id.llLayer1;
      LinearLayout llLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (llLayer1 == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llLishi;
      LinearLayout llLishi = ViewBindings.findChildViewById(rootView, id);
      if (llLishi == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llLocation1;
      LinearLayout llLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (llLocation1 == null) {
        break missingId;
      }

      id = R.id.llLuoPanBottom;
      LinearLayout llLuoPanBottom = ViewBindings.findChildViewById(rootView, id);
      if (llLuoPanBottom == null) {
        break missingId;
      }

      id = R.id.llLuoPanTop;
      LinearLayout llLuoPanTop = ViewBindings.findChildViewById(rootView, id);
      if (llLuoPanTop == null) {
        break missingId;
      }

      id = R.id.llLuopan;
      LinearLayout llLuopan = ViewBindings.findChildViewById(rootView, id);
      if (llLuopan == null) {
        break missingId;
      }

      id = R.id.llLuopan1;
      LinearLayout llLuopan1 = ViewBindings.findChildViewById(rootView, id);
      if (llLuopan1 == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llSeekBar;
      LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.llShiJing;
      LinearLayout llShiJing = ViewBindings.findChildViewById(rootView, id);
      if (llShiJing == null) {
        break missingId;
      }

      id = R.id.llShouShi;
      LinearLayout llShouShi = ViewBindings.findChildViewById(rootView, id);
      if (llShouShi == null) {
        break missingId;
      }

      id = R.id.llStreet;
      LinearLayout llStreet = ViewBindings.findChildViewById(rootView, id);
      if (llStreet == null) {
        break missingId;
      }

      id = R.id.llStyle;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = R.id.llTansuo;
      LinearLayout llTansuo = ViewBindings.findChildViewById(rootView, id);
      if (llTansuo == null) {
        break missingId;
      }

      id = R.id.llTcView;
      LinearLayout llTcView = ViewBindings.findChildViewById(rootView, id);
      if (llTcView == null) {
        break missingId;
      }

      id = R.id.llTianXin;
      LinearLayout llTianXin = ViewBindings.findChildViewById(rootView, id);
      if (llTianXin == null) {
        break missingId;
      }

      id = R.id.llTianqi;
      LinearLayout llTianqi = ViewBindings.findChildViewById(rootView, id);
      if (llTianqi == null) {
        break missingId;
      }

      id = R.id.llTrack;
      LinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      id = R.id.llVr;
      LinearLayout llVr = ViewBindings.findChildViewById(rootView, id);
      if (llVr == null) {
        break missingId;
      }

      id = R.id.llXiPianJiao;
      LinearLayout llXiPianJiao = ViewBindings.findChildViewById(rootView, id);
      if (llXiPianJiao == null) {
        break missingId;
      }

      id = R.id.llXuanZhuan;
      LinearLayout llXuanZhuan = ViewBindings.findChildViewById(rootView, id);
      if (llXuanZhuan == null) {
        break missingId;
      }

      id = R.id.llZnz;
      LinearLayout llZnz = ViewBindings.findChildViewById(rootView, id);
      if (llZnz == null) {
        break missingId;
      }

      id = R.id.llZoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.llZuoXiang;
      LinearLayout llZuoXiang = ViewBindings.findChildViewById(rootView, id);
      if (llZuoXiang == null) {
        break missingId;
      }

      id = R.id.llZx;
      LinearLayout llZx = ViewBindings.findChildViewById(rootView, id);
      if (llZx == null) {
        break missingId;
      }

      // findViewById also finds views whose visibility is GONE or INVISIBLE, so hiding the map
      // WebView in the layout does not break bind, while removing the element or its ID does.
      id = R.id.mapWebView;
      WebView mapWebView = ViewBindings.findChildViewById(rootView, id);
      if (mapWebView == null) {
        break missingId;
      }

      id = R.id.rlHistoryTop;
      RelativeLayout rlHistoryTop = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryTop == null) {
        break missingId;
      }

      id = R.id.rlTx;
      RelativeLayout rlTx = ViewBindings.findChildViewById(rootView, id);
      if (rlTx == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvYearList;
      RecyclerView rvYearList = ViewBindings.findChildViewById(rootView, id);
      if (rvYearList == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvAlpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvCjAngle;
      TextView tvCjAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvCjAngle == null) {
        break missingId;
      }

      id = R.id.tvCpj;
      TextView tvCpj = ViewBindings.findChildViewById(rootView, id);
      if (tvCpj == null) {
        break missingId;
      }

      id = R.id.tvFinger;
      TextView tvFinger = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger == null) {
        break missingId;
      }

      id = R.id.tvFull;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tvHotCity;
      TextView tvHotCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCity == null) {
        break missingId;
      }

      id = R.id.tvJian;
      TextView tvJian = ViewBindings.findChildViewById(rootView, id);
      if (tvJian == null) {
        break missingId;
      }

      id = R.id.tvJian1;
      TextView tvJian1 = ViewBindings.findChildViewById(rootView, id);
      if (tvJian1 == null) {
        break missingId;
      }

      id = R.id.tvJian2;
      TextView tvJian2 = ViewBindings.findChildViewById(rootView, id);
      if (tvJian2 == null) {
        break missingId;
      }

      id = R.id.tvJiejing;
      TextView tvJiejing = ViewBindings.findChildViewById(rootView, id);
      if (tvJiejing == null) {
        break missingId;
      }

      id = R.id.tvJwx;
      TextView tvJwx = ViewBindings.findChildViewById(rootView, id);
      if (tvJwx == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMyTrack;
      TextView tvMyTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTrack == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvShiJing;
      TextView tvShiJing = ViewBindings.findChildViewById(rootView, id);
      if (tvShiJing == null) {
        break missingId;
      }

      id = R.id.tvStartTrack;
      TextView tvStartTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTrack == null) {
        break missingId;
      }

      id = R.id.tvStreetNoName;
      TextView tvStreetNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetNoName == null) {
        break missingId;
      }

      id = R.id.tvTxLine;
      TextView tvTxLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTxLine == null) {
        break missingId;
      }

      id = R.id.tvXiang;
      TextView tvXiang = ViewBindings.findChildViewById(rootView, id);
      if (tvXiang == null) {
        break missingId;
      }

      id = R.id.tvZuo;
      TextView tvZuo = ViewBindings.findChildViewById(rootView, id);
      if (tvZuo == null) {
        break missingId;
      }

      id = R.id.tvZx;
      TextView tvZx = ViewBindings.findChildViewById(rootView, id);
      if (tvZx == null) {
        break missingId;
      }

      // Last lookup: getting past it means every required view was found, so the return below is
      // the only normal exit from the labeled block.
      id = R.id.tvZxAngle;
      TextView tvZxAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvZxAngle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so their order must match the
      // constructor's parameter list exactly; swapping two TextViews would compile and bind each
      // field to the other view. The cast assumes the layout root is a ConstraintLayout and throws
      // ClassCastException otherwise, even after every child lookup has succeeded.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bannerContainer, clDiaodian,
          clHistory, clLuoPan, clNormal, clTrack, etCpj, iv3D, ivAdd, ivAddCPJ, ivAlpha, ivArrow,
          ivAuto, ivAvatar, ivBanner, ivClose, ivCloseTrack, ivCpj, ivDefault, ivFinger, ivFull,
          ivHistoryBack, ivJiejing, ivJwx, ivLike, ivLine, ivLuoPan, ivLuoPanBack, ivPlay, ivReduce,
          ivReduceCpj, ivSearchDiaodian, ivShiJing, ivStreetDefault, ivStreetThumb, ivTxLine,
          ivVipTag, ivZx, ll3D, llAlpha, llCpj, llDh, llDiaodian, llFull, llHot1, llHot2, llHot3,
          llHuangLi, llJieDu, llJiejing, llJwx, llLayer, llLayer1, llLike, llLishi, llLocation,
          llLocation1, llLuoPanBottom, llLuoPanTop, llLuopan, llLuopan1, llSearch, llSeekBar,
          llShiJing, llShouShi, llStreet, llStyle, llTansuo, llTcView, llTianXin, llTianqi, llTrack,
          llVr, llXiPianJiao, llXuanZhuan, llZnz, llZoom, llZuoXiang, llZx, mapWebView,
          rlHistoryTop, rlTx, rvList, rvYearList, seekBar, textureView, tvAlpha, tvAuto, tvCjAngle,
          tvCpj, tvFinger, tvFull, tvHotCity, tvJian, tvJian1, tvJian2, tvJiejing, tvJwx, tvLike,
          tvMyTrack, tvProgress, tvShiJing, tvStartTrack, tvStreetNoName, tvTxLine, tvXiang, tvZuo,
          tvZx, tvZxAngle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, of the form package:id/entry, so the message shows a readable name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind and out of both inflate
    // overloads without any throws clause; a caller that wants to recover has to catch it
    // explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
