/*
 * Shows the results of a city keyword search, taken from the launching intent, as numbered markers
 * on a map. It lets the user pick one result as the destination and plans transit, driving or
 * walking routes between the device location and that destination. The POI listener fills poiInfos
 * and draws the markers. Marker clicks and setDealerAddress keep three things in step: the
 * highlighted marker, the destination view's tag and the cached route lists. A route button either
 * starts a new search, whose listener caches the returned lines, or, while that mode has a cache,
 * steps to its next line.
 */
package com.lanreto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends TopActivity implements View.OnClickListener {
	private MapView mMapView;
	private BaiduMap mMap;
	private PoiSearch poiSearch;
	private RoutePlanSearch routeSearch;

	/**
	 * Results of the latest POI search, in result order; each numbered marker's extra info holds
	 * its position in this list.
	 */
	private List<PoiInfo> poiInfos;
	/**
	 * Marker currently drawn with the destination icon; curMarkerDefaultIcon keeps the icon it had
	 * before, restored when another marker is picked.
	 */
	private Marker curMarker;
	private BitmapDescriptor destinationIcon;
	private BitmapDescriptor curMarkerDefaultIcon;
	private Overlay myOverlay;

	/**
	 * Per mode, a null line list means the next tap on that mode runs a new search, while a
	 * non-null list means the tap shows its next cached line; the index is the line currently
	 * shown.
	 */
	private TransitRouteOverlay transitRouteOverlay;
	private List<TransitRouteLine> transitRouteLines;
	private int curTransitLineIndex;
	private DrivingRouteOverlay drivingRouteOverlay;
	private List<DrivingRouteLine> drivingRouteLines;
	private int curDrivingLineIndex;
	private WalkingRouteOverlay walkingRouteOverlay;
	private List<WalkingRouteLine> walkingRouteLines;
	private int curWalkingLineIndex;

	private HsgbTextView addressMy;
	private HsgbTextView addressDealer;
	private ImageView exchange;
	private ImageView bySubway;
	private ImageView byCar;
	private ImageView onFoot;

	/**
	 * 1 means swapped, so routes run from the destination to my location; toggled by
	 * exchangeAddress.
	 */
	private int exchangeStatus = 0;// 0表示 我的地址不变

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_activity);
		setMyTitle("");
		poiInfos = new ArrayList<PoiInfo>();

		mMapView = (MapView) findViewById(R.id.bmapView);
		mMap = mMapView.getMap();
		poiSearch = PoiSearch.newInstance();

		// Only markers carrying extra info react, and the my-location marker has none; returning
		// true consumes the click.
		mMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Loaded here only if no search result has set it yet.
				if (destinationIcon == null)
					destinationIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_destination);

				if (marker != curMarker) {
					Bundle bundle = marker.getExtraInfo();
					if (bundle != null) {
						// Restoring the previous selection's own icon before remembering the
						// clicked one keeps exactly one marker showing the destination icon.
						if (curMarker != null) {
							curMarker.setIcon(curMarkerDefaultIcon);
						}
						curMarkerDefaultIcon = marker.getIcon();
						curMarker = marker;
						curMarker.setIcon(destinationIcon);

						// Stored zero-based by the marker helpers; the bounds check skips an index
						// outside the current list.
						int index = bundle.getInt("index");
						if (poiInfos != null && index < poiInfos.size()) {
							setDealerAddress(poiInfos.get(index));
						}
					}
				}
				return true;
			}
		});
		OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
			public void onGetPoiResult(PoiResult result) {
				// Null or not-found leaves the map as it was; other errors also change nothing,
				// since only NO_ERROR is acted on.
				if (result == null
						|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					poiInfos = result.getAllPoi();
					// clear drops every overlay, including the route overlays and the my-location
					// marker, which is why showMyMarker runs again below.
					mMap.clear();
					for (int i = 0; i < poiInfos.size(); i++) {
						if (i == 0) {// 在第一个用 destination 图标
							// The first result starts out selected, and Icon_mark1.png is kept as
							// the icon to restore when another marker is chosen; the others get
							// numbered assets, e.g. i = 2 loads Icon_mark3.png.
							curMarker = (Marker) addMarker(poiInfos.get(i).location,
									R.drawable.icon_destination, i + 1);
							destinationIcon = curMarker.getIcon();
							curMarkerDefaultIcon = BitmapDescriptorFactory
									.fromAssetWithDpi("Icon_mark1.png");
						} else {
							addNumMarker(poiInfos.get(i).location, i + 1);
						}
					}
					// Centres on the first result at zoom 18, which also becomes the destination
					// below.
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLngZoom(result.getAllPoi().get(0).location,
									18);
					mMap.animateMapStatus(u);
					
					setDealerAddress(poiInfos.get(0));
					showMyMarker();
				}
			}

			public void onGetPoiDetailResult(PoiDetailResult result) {
			}
		};
		poiSearch.setOnGetPoiSearchResultListener(poiListener);

		String poiCity = getIntent().getStringExtra("poiCity");
		String poiKey = getIntent().getStringExtra("poiKey");
		// The search runs only when both extras are present; otherwise no destination is ever set
		// and the route buttons do nothing.
		if (StringUtils.notNull(poiCity) && StringUtils.notNull(poiKey))
			poiSearch.searchInCity((new PoiCitySearchOption())
					.city(poiCity)
					.keyword(poiKey)
					.pageNum(0));
		
		addressMy = (HsgbTextView) findViewById(R.id.address_my);
		addressMy.setOnClickListener(this);
		addressDealer = (HsgbTextView) findViewById(R.id.address_dealer);
		addressDealer.setOnClickListener(this);
		exchange = (ImageView) findViewById(R.id.exchange);
		exchange.setOnClickListener(this);
		bySubway = (ImageView) findViewById(R.id.by_subway);
		bySubway.setOnClickListener(this);
		byCar = (ImageView) findViewById(R.id.by_car);
		byCar.setOnClickListener(this);
		onFoot = (ImageView) findViewById(R.id.on_foot);
		onFoot.setOnClickListener(this);
		
		addressMy.setText(getString(R.string.label_mylocation));
	}
	/**
	 * The tag is what onClick reads for zooming and routing. Removing the route overlays and
	 * nulling the three caches makes the next route tap search again to the new destination
	 * instead of cycling old lines.
	 */
	private void setDealerAddress(PoiInfo poiInfo){
		addressDealer.setTag(R.id.tag_obj, poiInfo);
		addressDealer.setText(poiInfo.city + poiInfo.name);
		removeAllRoute();//恢复默认状态，可以查询
		
		transitRouteLines = null;
		drivingRouteLines = null;
		walkingRouteLines = null;
	}
	/**
	 * Toggles exchangeStatus between 0 and 1 and moves each address view into the other's parent
	 * layout. The cached lines were planned for the old direction, so they are dropped as in
	 * setDealerAddress.
	 */
	private void exchangeAddress() {
		exchangeStatus = 1 - exchangeStatus;
		LinearLayout parent1 = (LinearLayout) addressMy.getParent();
		LinearLayout parent2 = (LinearLayout) addressDealer.getParent();
		
		parent1.removeView(addressMy);
		parent2.removeView(addressDealer);
		parent1.addView(addressDealer);
		parent2.addView(addressMy);
		
		removeAllRoute();//恢复默认状态，可以查询
		
		transitRouteLines = null;
		drivingRouteLines = null;
		walkingRouteLines = null;
	}
	/**
	 * Replaces any earlier my-location marker with one at the current fix; with no fix it returns
	 * null and leaves the map unchanged.
	 */
	private LatLng showMyMarker() {
		LatLng res = getMyLatLng();
		if (res != null) {
			if (myOverlay != null)
				myOverlay.remove();
			myOverlay = addMarker(res, R.drawable.icon_myaddress);
		}
		return res;
	}
	/**
	 * Reads the location held statically by BackgroundService; null until it has one.
	 */
	private LatLng getMyLatLng(){
		return (BackgroundService.curLocation == null)?null:new LatLng(
				BackgroundService.curLocation.getLatitude(),
				BackgroundService.curLocation.getLongitude());
	}
	/**
	 * No extra info is attached, so the marker click listener ignores markers made here.
	 */
	private Overlay addMarker(LatLng latLng, int tagResId) {
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(tagResId);
		OverlayOptions option = new MarkerOptions().position(latLng).icon(
				bitmap);
		return mMap.addOverlay(option);
	}

	/**
	 * index is one-based and the bundle stores index - 1, the position in poiInfos, e.g. index 1
	 * stores 0.
	 */
	private Overlay addMarker(LatLng latLng, int tagResId, int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index - 1);

		OverlayOptions option = new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(tagResId))
				.extraInfo(bundle).position(latLng);
		return mMap.addOverlay(option);
	}

	/**
	 * Like the three-argument addMarker but the icon is the asset Icon_mark<index>.png, e.g. index
	 * 4 loads Icon_mark4.png and stores 3.
	 */
	private Overlay addNumMarker(LatLng latLng, int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index - 1);
		OverlayOptions option = new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark"
						+ index + ".png")).extraInfo(bundle).position(latLng);
		return mMap.addOverlay(option);
	}

	/**
	 * Zoom 19 is one step closer than the 18 used after a search.
	 */
	private void mapZoomTo(LatLng latLng) {
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 19);
		mMap.animateMapStatus(u);
	}

	/**
	 * type 0 is transit, 1 driving and 2 walking; city is used only for transit. With cached lines
	 * the index advances and wraps: with 3 lines at index 2, 2 + 1 = 3 and 3 % 3 = 0, so the first
	 * line shows again.
	 */
	private void searchRoute(String city, LatLng start, LatLng end, int type) {
		if (type == 0 && transitRouteLines != null){
			curTransitLineIndex++;
			curTransitLineIndex %= transitRouteLines.size();
			showTransitRoute(curTransitLineIndex);
		}else if (type == 1 && drivingRouteLines != null){
			curDrivingLineIndex++;
			curDrivingLineIndex %= drivingRouteLines.size();
			showDrivingRoute(curDrivingLineIndex);
		}else if (type == 2 && walkingRouteLines != null){
			curWalkingLineIndex++;
			curWalkingLineIndex %= walkingRouteLines.size();
			showWalkingRoute(curWalkingLineIndex);
		}else{
			// Each fresh search gets a new planner and listener; on success the listener caches
			// that mode's lines, resets its index to 0 and shows the first line.
			routeSearch = RoutePlanSearch.newInstance();
			OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
				public void onGetWalkingRouteResult(WalkingRouteResult result) {
					// The toast appears for any non-success result, including an ambiguous
					// address; null or ambiguous returns early, and other errors change nothing
					// because only NO_ERROR is acted on.
					if (result == null
							|| result.error != SearchResult.ERRORNO.NO_ERROR) {
						Toast.makeText(MapActivity.this, "抱歉，未找到结果",
								Toast.LENGTH_SHORT).show();
					}
					if (result == null
							|| result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
						// 无结果，或起终点或途经点地址有岐义
						return;
					}
					if (result.error == SearchResult.ERRORNO.NO_ERROR) {
						walkingRouteLines = result.getRouteLines();
						curWalkingLineIndex = 0;
						showWalkingRoute(0);
					}
				}

				public void onGetTransitRouteResult(TransitRouteResult result) {
					if (result == null
							|| result.error != SearchResult.ERRORNO.NO_ERROR) {
						Toast.makeText(MapActivity.this, "抱歉，未找到结果",
								Toast.LENGTH_SHORT).show();
					}
					if (result == null
							|| result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
						// 无结果，或起终点或途经点地址有岐义
						return;
					}
					if (result.error == SearchResult.ERRORNO.NO_ERROR) {
						transitRouteLines = result.getRouteLines();
						curTransitLineIndex = 0;
						showTransitRoute(0);
					}
				}

				public void onGetDrivingRouteResult(DrivingRouteResult result) {
					if (result == null
							|| result.error != SearchResult.ERRORNO.NO_ERROR) {
						Toast.makeText(MapActivity.this, "抱歉，未找到结果",
								Toast.LENGTH_SHORT).show();
					}
					if (result == null
							|| result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
						// 无结果，或起终点或途经点地址有岐义
						return;
					}
					if (result.error == SearchResult.ERRORNO.NO_ERROR) {
						drivingRouteLines = result.getRouteLines();
						curDrivingLineIndex = 0;
						showDrivingRoute(0);
					}
				}

				public void onGetBikingRouteResult(
						BikingRouteResult bikingRouteResult) {
				}
			};
			routeSearch.setOnGetRoutePlanResultListener(listener);
			PlanNode stNode = PlanNode.withLocation(start);
			PlanNode enNode = PlanNode.withLocation(end);
			if (type == 0) {
				routeSearch
						.transitSearch((new TransitRoutePlanOption())
								.city(city).from(stNode).to(enNode));
			} else if (type == 1) {
				routeSearch.drivingSearch((new DrivingRoutePlanOption())
						.from(stNode).to(enNode));
			} else if (type == 2) {
				routeSearch.walkingSearch((new WalkingRoutePlanOption())
						.from(stNode).to(enNode));
			}
		}
	}

	/**
	 * removeAllRoute runs first so only one route overlay is on the map; zoomToSpan fits the view
	 * to the chosen line.
	 */
	private void showTransitRoute(int index) {
		removeAllRoute();
		TransitRouteLine line = transitRouteLines.get(index);
		transitRouteOverlay = new TransitRouteOverlay(mMap);
		transitRouteOverlay.setData(transitRouteLines.get(index));
		transitRouteOverlay.addToMap();
		transitRouteOverlay.zoomToSpan();
	}

	private void showDrivingRoute(int index) {
		removeAllRoute();
		drivingRouteOverlay = new DrivingRouteOverlay(mMap);
		drivingRouteOverlay.setData(drivingRouteLines.get(index));
		drivingRouteOverlay.addToMap();
		drivingRouteOverlay.zoomToSpan();
	}

	private void showWalkingRoute(int index) {
		removeAllRoute();
		walkingRouteOverlay = new WalkingRouteOverlay(mMap);
		walkingRouteOverlay.setData(walkingRouteLines.get(index));
		walkingRouteOverlay.addToMap();
		walkingRouteOverlay.zoomToSpan();
	}

	/**
	 * Takes every mode's overlay off the map; the fields keep their objects until the next show
	 * call replaces them.
	 */
	private void removeAllRoute() {
		if (transitRouteOverlay != null)
			transitRouteOverlay.removeFromMap();
		if (drivingRouteOverlay != null)
			drivingRouteOverlay.removeFromMap();
		if (walkingRouteOverlay != null)
			walkingRouteOverlay.removeFromMap();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_my: {
			LatLng res = showMyMarker();
			if (res != null)
				mapZoomTo(res);
			break;
		}
		case R.id.address_dealer: {
			PoiInfo poiInfo = (PoiInfo) addressDealer.getTag(R.id.tag_obj);
			if(poiInfo != null)
				mapZoomTo(poiInfo.location);
			break;
		}
		case R.id.exchange:
			exchangeAddress();
			break;
		case R.id.by_subway:
		case R.id.by_car:
		case R.id.on_foot:
			// Subway maps to transit (0), car to driving (1) and foot to walking (2), matching
			// searchRoute.
			int type = 0;
			if (v.getId() == R.id.by_car)
				type = 1;
			else if (v.getId() == R.id.on_foot)
				type = 2;
		
			// A location fix and a chosen destination are both needed; without either the tap does
			// nothing.
			LatLng latLng1 = getMyLatLng();
			PoiInfo poiInfo2 = (PoiInfo) addressDealer.getTag(R.id.tag_obj);
			if (latLng1 == null || poiInfo2 == null)
				break;
			
			// exchangeStatus 0 routes from my location to the destination, and 1 routes the other
			// way.
			if (exchangeStatus == 0)
				searchRoute(getIntent().getStringExtra("poiCity"), latLng1, poiInfo2.location, type);
			else
				searchRoute(getIntent().getStringExtra("poiCity"), poiInfo2.location, latLng1, type);
			break;
		}
	}

	/**
	 * Releases both search objects and passes the lifecycle calls on to the MapView, as that view
	 * requires.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (poiSearch != null)
			poiSearch.destroy();
		if (routeSearch != null)
			routeSearch.destroy();
		mMapView.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}
}
