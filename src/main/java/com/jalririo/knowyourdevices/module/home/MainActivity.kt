/*
 * Builds the home screen: a list of device cards, a looping pager of upcoming phones read from a
 * Firebase Realtime Database node, a floating navigation drawer of tools, and banner and rewarded
 * ads. onCreate wires the views, creates DeviceInfo and the card adapter, then registers for the
 * sticky battery broadcast. That receiver reads status, level and health once, unregisters itself
 * and calls updateBatteryItem, which appends the battery card and every other card group to the
 * shared deviceInfoItems list. Card clicks launch task objects in main-dispatcher coroutines, and
 * the open*Details methods map a card to a DetailsActivity page index, asking for a permission
 * first where needed. Drawer entries start other screens, and onActivityResult handles the audio
 * recorder (request code 0) and QR scanner (request code 101) results.
 */
package com.jalririo.knowyourdevices.module.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.SpannableString
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.AbstractMainBinding
import app.cards.CardItem
import app.cards.CardPagerAdapter
import app.cards.CardPageChangeListener
import app.camera.TelephonyInfo
import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder
import cafe.adriel.androidaudiorecorder.model.AudioChannel
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate
import cafe.adriel.androidaudiorecorder.model.AudioSource
import com.andremion.floatingnavigationview.FloatingNavigationView
import com.blikoon.qrcodescanner.QrCodeActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.jalririo.knowyourdevices.R
import com.jalririo.knowyourdevices.module.BaseActivity
import com.jalririo.knowyourdevices.module.details.DetailsActivity
import com.jalririo.knowyourdevices.module.packagehunt.PackageHunterPackages
import com.jalririo.knowyourdevices.module.sensor.SensorList
import app.devices.DeviceInfo
import app.devices.UpcomingPhones
import github.nisrulz.easydeviceinfo.base.EasySimMod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import dialog.FancyDialog
import dialogs.ButtonDialog
import dialogs.DialogButton
import dialogstyles.DialogStyle
import kotlinx.coroutines.launch
import me.ibrahimyilmaz.kiel.adapterOf
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder
import me.relex.circleindicator.CircleIndicator
import pl.aprilapps.easyphotopicker.EasyImage
import styleddialog.StyledDialog
import app.camera.AppRater

/***
 * @Description: MainActivity is the home screen of the application.
 * It lists the device information cards and the upcoming phones pager.
 *
 */
class MainActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Compared with EXTRA_HEALTH in updateBatteryItem; 1, 2 and 3 match the platform's
     * BATTERY_HEALTH_UNKNOWN, BATTERY_HEALTH_GOOD and BATTERY_HEALTH_OVERHEAT codes, while the
     * other health codes are matched through the BatteryManager constants directly.
     */
    private val healthUnknown = 1
    private val healthGood = 2
    private val healthOverheat = 3
    /**
     * Created and added to the ad container in initAdMob; loadBannerAd reads it, so it can only
     * run after that assignment.
     */
    private lateinit var adView: AdView
    /**
     * Stays null until RewardedAd.load succeeds and is reset to null on a failed load;
     * loadRewardedAd skips a new request while an ad is held here.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * RAM card arc value, set in initRamItem from used and total memory.
     */
    private var ramUsage = 0
    private var batteryHealth = 0
    /**
     * Index of the selected upcoming-phone page, kept by onPageSelected and read by dynamicScroll
     * to decide whether to jump to the other end.
     */
    private var currentPage = 0
    /**
     * Scroll state from the previous onPageScrollStateChanged call; SETTLING here means the pager
     * had just animated to a page.
     */
    private var lastScrollState = 0
    /**
     * Raw EXTRA_LEVEL value, 0 when the extra is absent; passed unchanged, without dividing by
     * EXTRA_SCALE, as the battery card's arc value.
     */
    private var level = 0
    private var bStatus = 0
    /**
     * Set once in onCreate from AppRater.shouldShowPrompt and read by onBackPressed.
     */
    private var isFromRate = false
    private lateinit var viewPager: ViewPager
    private lateinit var mCardAdapter: CardPagerAdapter
    private lateinit var mCardShadowTransformer: CardPageChangeListener
    private lateinit var indicator: CircleIndicator
    private lateinit var drawerLayout: FloatingNavigationView
    private lateinit var binding: AbstractMainBinding
    /**
     * Created in onCreate before the adapter and receiver are set up; the card builders and the
     * open*Details index methods all read it, so none of them may run before onCreate assigns it.
     */
    lateinit var deviceInfo: DeviceInfo

    companion object {
        /**
         * Built once, when the companion object is first loaded, so the timestamp is fixed and
         * every recording made in the same process is written to this same path, which
         * onActivityResult then reports.
         */
        val recordedAudioPath: String =
            Environment.getExternalStorageDirectory().path + "/recorded_${System.currentTimeMillis()}audio.wav"
    }

    /*Items*/
    private lateinit var mDeviceItemAdapter: ListAdapter<CardItem, RecyclerViewHolder<CardItem>>
    /**
     * Shared list that the init methods only append to; each submitList passes this same instance,
     * so card order is the order of the += calls.
     */
    private val deviceInfoItems = mutableListOf<CardItem>()
    /**
     * Registered in onCreate for ACTION_BATTERY_CHANGED, a sticky broadcast, so it fires with the
     * current battery state right after registration.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
            // Unregistering before the cards are built keeps later battery broadcasts from
            // reaching updateBatteryItem again, which would append a second full set of cards to
            // deviceInfoItems.
            unregisterReceiver(this)
            updateBatteryItem()
        }
    }

    override fun onClick(view: View) {

    }

    /**
     * This fun is base for item click, from here user can enter into item details interface.
     *
     * @param position position to get item details(0 for basic information).
     */
    private fun showDeviceDetail(position: Int) {
        // The details pager has a page per camera after the OS page, so the "index" values used in
        // this class are 0 for device, 1 for the Android version card, 2 for camera, 4 + cameras for
        // resolution, 5 for storage, 3 + cameras for battery and 5 + cameras for network.
        val intent = Intent(this, DetailsActivity::class.java)
        intent.putExtra("index", position)
        startActivity(intent)
    }

    /**
     * Index 0 opens the device page.
     */
    fun openDeviceInfoDetails() {
        showDeviceDetail(0)
    }

    fun openOsDetails() {
        showDeviceDetail(1)
    }

    /**
     * The resolution index shifts with the camera count: with 2 cameras this opens index 6.
     */
    fun openResolutionDetails() {
        showDeviceDetail(4 + deviceInfo.cameraCount)
    }

    /**
     * Storage uses the fixed index 5, not shifted by cameraCount.
     */
    fun openStorageDetails() {
        showDeviceDetail(5)
    }

    /**
     * With 2 cameras, 3 + 2 opens index 5.
     */
    fun openBatteryDetails() {
        showDeviceDetail(3 + deviceInfo.cameraCount)
    }

    /**
     * Opens SensorList directly, with no permission request.
     */
    fun openSensorList() {
        startActivity(Intent(this, SensorList::class.java))
    }

    fun openNetworkDetails() {
        // READ_PHONE_STATE must be granted before the network page opens; on grant it opens 5 +
        // cameraCount (7 with 2 cameras), while a denial or a rationale request leaves the screen
        // unchanged.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_PHONE_STATE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(
                    response: PermissionGrantedResponse
                ) {
                    showDeviceDetail(5 + deviceInfo.cameraCount)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {

                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {

                }
            })
            .check()
    }

    /**
     * Appends eight BasicItem cards in a fixed order: device, Android version, camera count,
     * fingerprint and sensors, resolution, network, root and device test.
     */
    private fun initDeviceItems() {
        // Basic Info
        deviceInfoItems += CardItem.BasicItem(
            deviceInfo.model,
            deviceInfo.manufacturer,
            R.drawable.ic_smartphone,
            {
                // A fresh CoroutineScope on Dispatchers.Main is made per click, and the task
                // object, given this activity, is the coroutine body itself.
                CoroutineScope(Dispatchers.Main).launch(block = DeviceCardTask(this@MainActivity))
            }
        )

        // Android Version
        deviceInfoItems += CardItem.BasicItem(
            deviceInfo.androidVersionText,
            deviceInfo.osVersion,
            R.drawable.ic_android,
            {
                CoroutineScope(Dispatchers.Main).launch(block = AndroidVersionCardTask(this@MainActivity))
            }
        )

        deviceInfoItems += CardItem.BasicItem(
            getString(R.string.title_camera),
            deviceInfo.cameraCount.toString(),
            R.drawable.ic_camera_black_24dp,
            {
                CoroutineScope(Dispatchers.Main).launch(block = CameraCardTask(this@MainActivity))
            }
        )
        deviceInfoItems += CardItem.BasicItem(
            deviceInfo.fingerprintStatus,
            deviceInfo.sensorSummary.toString(),
            R.drawable.ic_fingerprint_black_24dp,
            {
                CoroutineScope(Dispatchers.Main).launch(block = SensorsCardTask(this@MainActivity))
            }
        )
        // isUltraHd picks both the title and the icon; the subtitle is the width text, the
        // R.string.x text, then the height text.
        deviceInfoItems += CardItem.BasicItem(
            if (deviceInfo.isUltraHd) getString(R.string.fourk_support) else getString(R.string.resolution),
            "${deviceInfo.screenWidthText}${getString(R.string.x)}${deviceInfo.screenHeightText}",
            if (deviceInfo.isUltraHd) R.drawable.ic_4k else R.drawable.ic_icon_resolution,
            {
                CoroutineScope(Dispatchers.Main).launch(block = ResolutionCardTask(this@MainActivity))
            }
        )

        //NetworkStatus
        deviceInfoItems += CardItem.BasicItem(
            TelephonyInfo.getNetworkType(this),
            EasySimMod(this@MainActivity).carrier,
            R.drawable.ic_signal,
            {
                CoroutineScope(Dispatchers.Main).launch(block = NetworkCardTask(this@MainActivity))
            }
        )
        //Root Detection
        deviceInfoItems += CardItem.BasicItem(
            getString(R.string.title_root_detection),
            deviceInfo.rootStatus,
            R.drawable.ic_root,
            {
                CoroutineScope(Dispatchers.Main).launch(block = RootCardTask(this@MainActivity))
            }
        )
        //deviceTest
        deviceInfoItems += CardItem.BasicItem(
            getString(R.string.title_device_test),
            getString(R.string.title_click_to_test),
            R.drawable.ic_speed,
            {
                // The device test card is the only card here whose click starts AdShowTask rather
                // than a card-specific task.
                CoroutineScope(Dispatchers.Main).launch(block = AdShowTask(this@MainActivity))
            }
        )

    }

    /**
     * Inserts the health text into the battery_info format resource, which needs one string
     * placeholder.
     */
    private fun formatBatteryText(text: String): String {
        return String.format(
            resources.getString(R.string.battery_info),
            text
        )
    }


    private fun initRamItem() {
        // Passes used memory and total memory to DeviceInfo.percentOf and keeps the result in
        // ramUsage for the arc.
        ramUsage = DeviceInfo.percentOf(
            deviceInfo.usedMemory.toDouble(),
            deviceInfo.totalMemory.toLong()
        )
        deviceInfoItems += CardItem.ProgressArcItem(
            getString(R.string.title_ram),
            deviceInfo.formattedTotalMemory,
            ramUsage,
            R.drawable.ic_smartphone,
            {
                CoroutineScope(Dispatchers.Main).launch(block = RamCardTask(this@MainActivity))
            }
        )
        refreshAdapter()
    }

    private fun initStorageItems() {
        // The SD card arc is 0 when hasExternalStorage() is false; otherwise used space is total
        // minus available, e.g. 64 GB total with 16 GB free passes 48 GB as used against 64 GB.
        deviceInfoItems += CardItem.ProgressArcItem(
            getString(R.string.title_sd_card),
            deviceInfo.formattedExternalSize,
            if (deviceInfo.hasExternalStorage())
                DeviceInfo.percentOf(
                    (deviceInfo.externalStorageSize - deviceInfo.availableExternalSize.toLong()).toDouble(),
                    deviceInfo.externalStorageSize.toLong()
                ) else {
                0
            },
            R.drawable.ic_smartphone,
            {
                CoroutineScope(Dispatchers.Main).launch(block = SdCardTask(this@MainActivity))
            }
        )
        // Internal storage has no presence check; used space is internalStorageSize minus
        // availableInternalSize in every case.
        deviceInfoItems += CardItem.ProgressArcItem(
            getString(R.string.title_internal_storage),
            deviceInfo.formattedInternalSize,
            DeviceInfo.percentOf(
                (deviceInfo.internalStorageSize - deviceInfo.availableInternalSize.toLong()).toDouble(),
                deviceInfo.internalStorageSize.toLong()
            ),
            R.drawable.ic_smartphone,
            {
                CoroutineScope(Dispatchers.Main).launch(block = InternalStorageCardTask(this@MainActivity))
            }
        )
        refreshAdapter()
    }


    /**
     * The switch states are read from DeviceInfo once, when the cards are built, and each item's
     * callback launches its action in a main-dispatcher coroutine.
     */
    private fun initConnectivityItems() {
        // The switches turn Bluetooth on, open the NFC settings and open the location settings.
        deviceInfoItems += CardItem.SwitchItem(
            deviceInfo.bleStatus,
            deviceInfo.isBluetoothEnabled,
            R.drawable.ic_bluetooth_black_24dp,
            {
                CoroutineScope(Dispatchers.Main).launch { enableBluetooth() }
            }
        )
        deviceInfoItems += CardItem.SwitchItem(
            deviceInfo.nfcStatus,
            deviceInfo.isNfcEnabled,
            R.drawable.ic_nfc_black_24dp,
            {
                CoroutineScope(Dispatchers.Main).launch { openNfcSettings() }
            }
        )
        deviceInfoItems += CardItem.SwitchItem(
            deviceInfo.gpsStatus,
            deviceInfo.isGpsEnabled,
            R.drawable.ic_gps_fixed_black_24dp,
            {
                CoroutineScope(Dispatchers.Main).launch { openLocationSettings() }
            }
        )
        refreshAdapter()
    }

    /**
     * MobileAds.initialize runs before the AdView is made; the view is built in code, given its
     * unit id, added to ad_view_container and then loaded.
     */
    private fun initAdMob() {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this)
        adView = AdView(this)
        adView.adUnitId = getStringById(R.string.inline_addaptive)
        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)
        loadBannerAd()
    }

    fun loadRewardedAd() {
        // The callbacks below fill rewardedAd on success and clear it on failure.
        if (rewardedAd == null) {
            val config =
                AdRequest.Builder().build()
            RewardedAd.load(this,
                getStringById(R.string.banner_ad_unit_id_no_1),
                config,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(
                        adError: LoadAdError
                    ) {
                        rewardedAd = null
                    }

                    override fun onAdLoaded(mrewardedAd: RewardedAd) {
                        rewardedAd = mrewardedAd
                    }
                })
        }
    }

    private fun loadBannerAd() {
        val config =
            AdRequest.Builder().build()
        // The ad size has to be set on the AdView before loadAd; adSize recomputes it from the
        // current screen width on each read.
        adView.setAdSize(adSize)

        adView.loadAd(config)
    }

    fun openCameraDetails() {
        // The camera permission is needed before index 2, the camera page, opens; a denial does
        // nothing.
        Dexter.withContext(this).withPermission(
            Manifest.permission.CAMERA
        ).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                showDeviceDetail(2)
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {

            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest,
                token: PermissionToken
            ) {

            }
        })
            .check()
    }


    /**
     * This fun show dialog with root status. and also show option to learn more.
     */
    fun showRootDialog() {
        // rootStatus is a display string. Only the exact text "Not Rooted" counts as not
        // rooted, and any other value picks the rooted text and image.
        val rootStatus = deviceInfo.rootStatus
        // The dialog gets a title, the chosen message and icon, and More and Ok buttons; the Ok
        // click handler is empty.
        FancyDialog.Builder(this).setTitle("Root Detection")
            .setMessage(getString(if (rootStatus == "Not Rooted") R.string.text_congrates_not_rooted else R.string.text_dialog_device_rooter))
            .setNegativeButtonText("More").setPositiveButtonColor("#FBC02D").setPositiveButtonText("Ok").setNegativeButtonColor("#FFA9A7A8")
            .setIcon(if (deviceInfo.rootStatus == "Not Rooted") R.drawable.dog_ok else R.drawable.dino_danger).setCancelable(
                true
            )
            .onPositiveClicked { }
            .build()
    }

    private fun initMainRecylerView() {
        // Registers one layout, holder factory and bind callback per CardItem subtype, so the
        // adapter picks the row layout by the item's class; a subtype not registered here has no
        // layout.
        mDeviceItemAdapter = adapterOf {
            register<CardItem.BasicItem, RecyclerViewHolder<CardItem>>(
                layoutResource = R.layout.item_basic_info,
                viewHolder = BasicCardHolderFactory()::create,
                onBindViewHolder = BasicItemBindCallback(BasicItemBinder::bindBasicItem)
            )
            register<CardItem.ProgressArcItem, RecyclerViewHolder<CardItem>>(
                layoutResource = R.layout.item_arc_progress_info,
                viewHolder = ArcProgressHolderFactory()::create,
                onBindViewHolder = ProgressArcItemBindCallback(ProgressArcItemBinder::bindProgressArcItem)
            )
            register<CardItem.CircleArcItem, RecyclerViewHolder<CardItem>>(
                layoutResource = R.layout.item_circle_progress_info,
                viewHolder = CircleProgressHolderFactory()::create,
                onBindViewHolder = CircleArcItemBindCallback(CircleArcItemBinder::bindCircleArcItem)
            )
            register<CardItem.SwitchItem, RecyclerViewHolder<CardItem>>(
                layoutResource = R.layout.item_switch_basic_info,
                viewHolder = SwitchHolderFactory()::create,
                onBindViewHolder = SwitchItemBindCallback(SwitchItemBinder::bindSwitchItem)
            )
        }
    }

    override fun onBackPressed() {
        // The flag is cleared before the rating dialog shows, so the next back press reaches super
        // and closes the activity.
        if (isFromRate) {
            isFromRate = false
            AppRater.INSTANCE.showRatingDialog(this@MainActivity)
        } else
            super.onBackPressed()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // mCardShadowTransformer is assigned only in the Firebase data callback, so this needs
        // that callback to have run; the checked state turns the pager cards' scaling on or off.
        mCardShadowTransformer.setScaled(isChecked)
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the main layout and sets it as content; the later findViewById
        // calls look up views in that layout.
        binding = DataBindingUtil.setContentView(this, R.layout.main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        viewPager = findViewById(R.id.viewPager)
        drawerLayout = findViewById(R.id.floating_navigation_view)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "KYD"

        // Read before any UI event so onBackPressed knows whether to show the rating prompt.
        isFromRate = AppRater.INSTANCE.shouldShowPrompt(this)
        deviceInfo = DeviceInfo(this)
        // The adapter must exist and be attached before the battery receiver is registered, since
        // the receiver's path ends in refreshAdapter, which uses mDeviceItemAdapter.
        initMainRecylerView()
        findViewById<RecyclerView>(R.id.recylerview_weather_details).adapter = mDeviceItemAdapter
        // Registering brings the sticky battery delivery, which builds every card; the list stays
        // empty until then.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        //InitAds
        initAdMob()


        //Set Property
        drawerLayout.getHeaderView(0).apply {
            // The drawer header shows the model and the manufacturer.
            val mModelName = findViewById<TextView>(R.id.tv_device_name)
            mModelName.text = deviceInfo.model
            val mModelNo = findViewById<TextView>(R.id.tv_model_number)
            mModelNo.text = deviceInfo.manufacturer
        }


        //viewPager

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

                // A jump is made only when the pager goes idle and the previous state was not
                // SETTLING, that is, a drag ended without animating to another page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (!wasSettling())
                        dynamicScroll()

                }
                // lastScrollState is assigned after the check above, so wasSettling looks at the
                // state before this call.
                lastScrollState = state


            }


            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            // Jumps between the first and last page so the pager appears to loop.
            private fun dynamicScroll() {

                // With 5 pages lastIndex is 4: from page 0 it jumps to 4 and from page 4 to 0,
                // without animation since smoothScroll is false; middle pages stay put.
                val lastIndex = viewPager.adapter!!.count - 1
                if (currentPage == 0) {
                    viewPager.setCurrentItem(lastIndex, false)
                } else if (currentPage == lastIndex) {
                    viewPager.setCurrentItem(0, false)
                }
            }

            private fun wasSettling(): Boolean {
                return lastScrollState == ViewPager.SCROLL_STATE_SETTLING
            }
        })

        //firebase database
        val db = FirebaseDatabase.getInstance()
        // The listener stays attached, so onDataChange runs with the current value and again on
        // each change under upcoming_phone, rebuilding the pager every time.
        val myRef = db.getReference("upcoming_phone")
        indicator = findViewById(R.id.indicator)

        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                //Initialize Gson
                val gson = Gson()

                // The snapshot value, nested maps and lists, is turned back into JSON and parsed
                // into UpcomingPhones, so the database keys map onto that class's fields by Gson's
                // rules.
                val result: UpcomingPhones = gson.fromJson(
                    gson.toJson(dataSnapshot.value),
                    UpcomingPhones::class.java
                )

                //Initialize the pager adapter
                mCardAdapter = CardPagerAdapter()
                //Add data in Pager adapter
                for (i in result.upcomingPhones.indices)
                    // Phones are added in the order of the parsed list, which becomes the page
                    // order.
                    mCardAdapter.addItem(result.upcomingPhones[i])
                // A new adapter and transformer are made on every data change; this transformer is
                // the object onCheckedChanged later scales.
                mCardShadowTransformer = CardPageChangeListener(viewPager, mCardAdapter)

                with(viewPager) {
                    adapter = mCardAdapter
                    setPageTransformer(false, mCardShadowTransformer)
                    // ViewPager keeps three pages on each side of the current one alive.
                    offscreenPageLimit = 3
                }
                // The indicator is rebound after the new adapter is set, so its dots follow the
                // new page count.
                indicator.setViewPager(viewPager)
            }

            override fun onCancelled(error: DatabaseError) {

            }
        })

        //drawer view
        drawerLayout.setOnClickListener { viewOnclick(it) }
        // Drawer item selection goes to onNavigationItemSelected, and a plain click on the view
        // opens the drawer through viewOnclick.
        drawerLayout.setNavigationItemSelectedListener { onNavigationItemSelected(it) }

        // Load ads during onCreate().
        loadRewardedAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver unregisters itself once the battery status has arrived.
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which is the usual case here once the battery data has arrived.
            unregisterReceiver(batteryReceiver)
        } catch (e: IllegalArgumentException) {
            // Already unregistered.
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Runs RippleEffect on every resume; runOnUiThread runs it at once since onResume is
        // already on the main thread.
        runOnUiThread { RippleEffect() }
    }

    private fun updateBatteryItem() {
        // Maps the health code to text inside battery_info, e.g. 2 picks the good text.
        val batteryStatus = when (batteryHealth) {
            healthUnknown -> formatBatteryText(resources.getString(R.string.unknown))
            healthGood -> formatBatteryText(resources.getString(R.string.good))
            healthOverheat -> formatBatteryText(resources.getString(R.string.over_heated))
            BatteryManager.BATTERY_HEALTH_DEAD -> formatBatteryText(resources.getString(R.string.dead))
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> formatBatteryText(
                resources.getString(R.string.over_voltage)
            )
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> formatBatteryText(
                resources.getString(R.string.failed)
            )
            else -> {
                // Any value not matched above, including the default 0 when the health extra is
                // absent, gives the cold text.
                formatBatteryText(resources.getString(R.string.cold))
            }
        }
        // The battery card is appended first and heads the list: capacity as title, the health
        // text, and level as the arc value.
        deviceInfoItems += CardItem.CircleArcItem(
            deviceInfo.batteryCapacity,
            batteryStatus,
            level,
            R.drawable.ic_smartphone,
            {
                CoroutineScope(Dispatchers.Main).launch(block = BatteryCardTask(this@MainActivity))
            }
        )
        // The other groups are built here, after the battery card, so the final order is battery,
        // the eight basic cards, RAM, SD card, internal storage, then the three switches.
        initDeviceItems()
        initRamItem()
        initStorageItems()
        initConnectivityItems()
        refreshAdapter()
    }


    /**
     * Submits the same list instance each time; it runs after every card group and once more at
     * the end of updateBatteryItem.
     */
    private fun refreshAdapter() {
        // Refresh the device item adapter
        mDeviceItemAdapter.submitList(deviceInfoItems)
    }

    override fun initViews() {
    }


    private fun viewOnclick(v: View) {
        // Any click on the navigation view opens it.
        drawerLayout.open()
    }


    private fun onNavigationItemSelected(
        item: MenuItem
    ): Boolean {
        /**
         * This methods handles navigation drawer actions.
         */
        drawerLayout.close()

        // Camera and audio entries first ask Dexter for all their permissions and act only when
        // every one is granted; a denial or rationale request does nothing.
        when (item.itemId) {
            R.id.nav_package_hunter -> startActivity(Intent(this, PackageHunterPackages::class.java))
            R.id.nav_share -> startActivity(Intent(this, TorchTest::class.java))
            R.id.nav_camera -> Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            // Photos taken from here go into the KNYIMAGE folder.
                            EasyImage.configuration(this@MainActivity)
                                .setImagesFolderName("KNYIMAGE")
                            EasyImage.openCamera(
                                this@MainActivity,
                                0
                            )
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                    }
                }).check()
            R.id.nav_send -> Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {

                            // Records stereo 48 kHz microphone audio to recordedAudioPath,
                            // starting at once and keeping the screen on; request code 0 routes
                            // the result to the recorder branch of onActivityResult.
                            AndroidAudioRecorder.with(this@MainActivity)
                                .setFilePath(recordedAudioPath)
                                .setColor(
                                    ContextCompat.getColor(
                                        this@MainActivity,
                                        R.color.colorAccent
                                    )
                                )
                                .setRequestCode(
                                    0
                                )
                                .setSource(AudioSource.MIC)
                                .setChannel(AudioChannel.STEREO)
                                .setSampleRate(AudioSampleRate.HZ_48000)
                                .setAutoStart(true)
                                .setKeepDisplayOn(true)
                                .record()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                    }
                }).check()
            // Request code 101 routes the scan result to the QR branch of onActivityResult.
            R.id.nav_qr -> startActivityForResult(
                Intent(this, QrCodeActivity::class.java),
                101
            )
            // Opens the system app-details settings for this app, named by a "package:" URI built
            // from packageName.
            R.id.nav_syseminfo -> {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri =
                    Uri.parse("package:" + packageName)
                intent.data = uri
                startActivity(intent)
            }
        }
        // Every path returns true, marking the item as handled.
        return true
    }

    /**
     * The adaptive banner width in dp is screen width in pixels divided by density, truncated:
     * 1080 px at density 2.75 gives 392.
     */
    private val adSize: AdSize
        get() {
            val display: Display = getWindowManager().getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            val adWidth = (widthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth
            )
        }

    /**
     * Sets the accent color and a duration of 500 on a new QuickEffects instance held in a local
     * variable.
     */
    private fun RippleEffect() {
        // Create Quickeffects
        val quickeffects = uc.QuickEffects()
        quickeffects.setColor(R.color.colorAccent)
        quickeffects.setDuration(500)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 0 is the audio recorder: OK reports the saved path, CANCELED reports
        // cancellation, and other result codes show nothing.
        if (requestCode == 0) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val s = String.format(
                        getStringById(R.string.recording_saved),
                        recordedAudioPath
                    )
                    showToast(s)
                }
                Activity.RESULT_CANCELED -> showToast(getStringById(R.string.recording_cancelled))
            }
        }
        if (requestCode == 101) {
            // A scan that did not end OK, or an absent result intent, ends handling before the scan
            // extra is read.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return
            }
            // The scanned text is read from the scanner's result extra under this exact key;
            // getStringExtra gives null if that extra is absent.
            val result =
                intent.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult")
            // Web URLs are linkified for the description, while the raw result, not this text, is
            // what Open Result hands to openUrlOrToast.
            val textResult = SpannableString(result)
            Linkify.addLinks(textResult, Linkify.WEB_URLS)
            StyledDialog.Builder(
                this@MainActivity
            )
                .setTitle("Scan Results")
                .setDescription(textResult.toString())
                .setPositiveText("OK")
                .setNegativeText("Open Result")
                .setHeaderColor(R.color.colorAccent)
                .setStyle(DialogStyle.HEADER_WITH_ICON)
                .setCancelable(true)
                .setScrollable(true)
                .withDialogAnimation(true)
                .withDivider(true)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_qr_code)!!)
                .onPositive { dialog: ButtonDialog, action: DialogButton ->
                    cancelDialog(
                        dialog,
                        action
                    )
                }
                .onNegative { dialog: ButtonDialog, action: DialogButton ->
                    openUrlOrToast(
                        result,
                        dialog,
                        action
                    )
                }
                .show()
        }
    }

    private fun openUrlOrToast(
        url: String?,
        dialog: ButtonDialog,
        action: DialogButton
    ) {
        if (URLUtil.isValidUrl(url)) {
            val intent =
                Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse(url)
            startActivity(intent)
        } else {
            showToast(getStringById(R.string.not_valid_url))
        }
    }

    private fun cancelDialog(
        dialog: ButtonDialog,
        action: DialogButton
    ) {
        // The OK button only cancels the dialog.
        dialog.cancel()
    }
}
