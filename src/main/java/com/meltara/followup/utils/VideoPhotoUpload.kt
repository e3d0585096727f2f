/*
 * Lets a fragment collect photos and videos from the camera or the gallery, copy them into app
 * storage and upload them in a fixed order before handing off to a subclass. A MediaDialog routes
 * its clicks to picker or capture intents. onActivityResult copies the returned media, appends
 * videos to the videos list and passes the result to the subclass through handleCrop or
 * handleCropWithUri. Uploading is chained: sendImages uploads every image, the last image callback
 * starts sendVideos, and the last video callback calls sendOffer. Each batch shares one counter
 * array among its callbacks, and the capture methods share fileUri and videoUri, each clearing the
 * other's.
 */
package com.meltara.followup.utils

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.meltara.followup.custom.MediaDialog
import com.meltara.followup.data.model.InspectionFilesModel
import com.meltara.followup.inspections.photos.edit.EditPhotoActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class VideoPhotoUpload : Fragment(), MediaDialog.ItemClickListener {
    /**
     * Subclass hooks: sendOffer runs after the last upload of the chain, handleCrop receives raw
     * activity results, and handleCropWithUri receives a stored capture uri with type 0 for an
     * image and 1 for a video.
     */
    protected abstract fun sendOffer()
    protected abstract fun handleCrop(resultCode: Int, result: Intent?, requestCode: Int)
    protected abstract fun handleCropWithUri(uri: Uri, type: Int)

    /**
     * Files queued for upload, images first and then videos; onActivityResult appends only to
     * videos.
     */
    var images: ArrayList<File>? = ArrayList()
    var videos: ArrayList<File>? = ArrayList()
    /**
     * Gets the name reported by each successful upload with its MIME type, image/png or video/mp4;
     * a failed upload adds nothing.
     */
    var files: ArrayList<InspectionFilesModel>? = ArrayList()

    /**
     * Uri of the pending camera photo; createVideoFile sets it to null so that a later video
     * result is not handled as a photo.
     */
    private var fileUri: Uri? = null
    /**
     * Uri of the pending camera video; createImageFile clears it, and onActivityResult checks
     * fileUri first.
     */
    private var videoUri: Uri? = null
    private var filePhotoUri: Uri? = null
    private var isImage = false
    private var isImageCapture = false
    private var videoUploadUri: Uri? = null

    lateinit var listener: BroadcastReceiver

    /**
     * Runs startSendingOfferTask on the IO dispatcher; sendImages and sendVideos await it to get
     * the status handed to the upload callbacks.
     */
    fun startSendingOffer(): Deferred<Boolean> = GlobalScope.async(Dispatchers.IO) {
        startSendingOfferTask()
    }

    /**
     * The offer status handed to the upload callbacks. Nothing has to happen before the uploads, so
     * it is always true.
     */
    private fun startSendingOfferTask(): Boolean {
        return true
    }

    /**
     * Each finished image, stored or failed, counts towards the batch. A stored one is added to
     * files. The last one starts the videos, or sends the offer when there are none.
     */
    private fun imageUploadCallback(fragment: VideoPhotoUpload, counter: IntArray, offerStatus: Boolean): UploadAmazonS3.UploadCallback {
        // counter is a one-element array so that every callback made for the same batch increments
        // one shared count.
        return object : UploadAmazonS3.UploadCallback {
            override fun onSuccess(name: String) {
                fragment.files?.add(InspectionFilesModel(name, "image/png"))
                imageDone()
            }

            override fun onError(e: Exception) {
                Log.e("VideoPhotoUpload", "image upload failed", e)
                imageDone()
            }

            private fun imageDone() {
                counter[0]++
                if (counter[0] == fragment.images?.size) {
                    // Videos follow images, so sendOffer is reached from here only when there are
                    // no videos.
                    if (fragment.videos != null && fragment.videos!!.size != 0) {
                        fragment.sendVideos()
                    } else if (offerStatus) {
                        fragment.sendOffer()
                    }
                }
            }
        }
    }

    /**
     * Builds the callback for one video upload; file is kept so a failure log can name it. All
     * videos of a batch share counter, and the finish that brings it to the videos size sends the
     * offer when offerStatus is true.
     */
    private fun videoUploadCallback(fragment: VideoPhotoUpload, counter: IntArray, offerStatus: Boolean, file: File): UploadAmazonS3.UploadCallback {
        return object : UploadAmazonS3.UploadCallback {
            override fun onSuccess(name: String) {
                fragment.files?.add(InspectionFilesModel(name, "video/mp4"))
                videoDone()
            }

            override fun onError(e: Exception) {
                Log.e("VideoPhotoUpload", "video upload failed: " + file.name, e)
                videoDone()
            }

            private fun videoDone() {
                counter[0]++
                if (counter[0] == fragment.videos?.size && offerStatus) {
                    fragment.sendOffer()
                }
            }
        }
    }

    /**
     * Starts the chain in GlobalScope, so it is not tied to the fragment's lifecycle. With images,
     * each is uploaded and videos wait for the last image callback; with only videos it goes
     * straight to sendVideos; with neither, nothing is uploaded and sendOffer is not called.
     */
    fun sendImages() {
        GlobalScope.launch(Dispatchers.Default) {
            val offerStatus = startSendingOffer().await()
            if (images != null && images!!.size != 0) {
                // A new counter for each call, so a second batch starts again from zero.
                val counter = intArrayOf(0)
                for (img in images!!) {
                    // Every image goes to the same bucket as image/png with an empty extension
                    // argument; the shared counter, not the loop order, decides which callback
                    // ends the batch.
                    UploadAmazonS3.getInstance(context, "").uploadData(
                        "vecheck-files", img, "image/png", "",
                        imageUploadCallback(this@VideoPhotoUpload, counter, offerStatus)
                    )
                }
            } else if (videos != null && videos!!.size != 0) {
                sendVideos()
            }
        }
    }


    /**
     * Same pattern for videos: each file is sent as video/mp4 with ".mp4", and the last finish
     * calls sendOffer. With an empty list the offer is sent right away when the status is true.
     */
    internal fun sendVideos() {
        GlobalScope.launch(Dispatchers.Default) {
            val offerStatus = startSendingOffer().await()
            if (videos != null && videos!!.size != 0) {
                val counter = intArrayOf(0)
                for (vid in videos!!) {
                    UploadAmazonS3.getInstance(context, "").uploadData(
                        "vecheck-files", vid, "video/mp4", ".mp4",
                        videoUploadCallback(this@VideoPhotoUpload, counter, offerStatus, vid)
                    )
                }
            } else if (offerStatus) {
                sendOffer()
            }
        }
    }

    /**
     * Sets this fragment as the dialog's listener before showing it, so the four media choices
     * below reach the matching picker or capture method.
     */
    fun showPictureDialog() {
        val dialog = MediaDialog()
        dialog.mListener = this
        dialog.show(parentFragmentManager, "time_picker")
    }


    override fun onItemClick(item: String?) {

    }

    override fun onPhotoGalleryClicked() {
        chooseImage()
    }

    override fun onVideoGalleryClicked() {
        chooseVideos()
    }

    override fun onCapturePhotoClicked() {
        captureImage()
    }

    override fun onCaptureVideoClicked() {
        recordVideo()
    }


    /**
     * Opens any app that supplies image content, wrapped in a chooser; the result comes back under
     * GALLERY_SELECT_IMAGE_UPLOAD.
     */
    private fun chooseImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePhotoUri)
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Complete action using"
            ), GALLERY_SELECT_IMAGE_UPLOAD
        )
    }

    /**
     * Picks from the device's video media store; quality 1 asks for high quality, and the result
     * comes back under GALLERY_SELECT_VIDEO_REQUEST_CODE.
     */
    fun chooseVideos() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        intent.setType("video/*")
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUploadUri)
        startActivityForResult(Intent.createChooser(intent, "Select Video"), GALLERY_SELECT_VIDEO_REQUEST_CODE)
    }

    private fun captureImage() {
        // An empty builder gives a VM policy with no detection enabled, replacing any StrictMode
        // VM policy set earlier in the process.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = createImageFile()
        if (file != null) {
            fileUri = context?.let {
                // The authority must match a FileProvider declared for the app, and the file must
                // lie in a path that provider shares, or getUriForFile throws
                // IllegalArgumentException.
                FileProvider.getUriForFile(
                    it,
                    "com.meltara.followup.fileprovider",
                    file
                )
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        }
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_UPLOAD)
    }

    private fun recordVideo() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Create an intent to capture a video and return control to the calling
        // application
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // createVideoFile clears fileUri, so onActivityResult's fallback later picks videoUri with
        // type 1.
        val file = createVideoFile()
        if (file != null) {
            videoUri = context?.let {
                FileProvider.getUriForFile(
                    it,
                    "com.meltara.followup.fileprovider",
                    file
                )
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE)
    }

    private fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    /**
     * For MEDIA_TYPE_IMAGE the result is externalCacheDir/IMG_<stamp>.jpg/IMG_<stamp>.jpg, the
     * first part created as a directory; a type other than 10 or 20, or a failed mkdirs, gives
     * null. The stamp has one-second resolution, so two calls in the same second get the same
     * name.
     */
    private fun getOutputMediaFile(type: Int): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The !! throws when the fragment has no context or no external cache directory.
        val mediaStorageDir = File(context?.externalCacheDir!!.absolutePath, File.separator + "IMG_" + timeStamp + ".jpg")
        var mediaFile: File? = null
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                return null
            }
        }
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = File(mediaStorageDir.path + File.separator + "VID_" + timeStamp + ".mp4")
        }
        return mediaFile
    }

    /**
     * Cuts at the last dot: "clip.final.mp4" gives "clip.final". A name whose only dot comes
     * first, such as ".nomedia", is returned unchanged because the index must be above 0, and null
     * returns null.
     */
    internal fun stripExtension(fileName: String?): String? {
        var name = fileName
        if (name != null) {
            if (name.lastIndexOf(".") > 0) {
                name = name.substring(0, name.lastIndexOf("."))
            }
        }
        return name
    }

    fun requestMultiplePermissions() {
        // Dexter asks for camera and storage access; onSameThread delivers the listener callbacks
        // on the calling thread, and an error only shows a toast.
        Dexter.withActivity(activity).withPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .withListener(multiplePermissionsListener())
            .withErrorListener { Toast.makeText(context, "Some Error! ", Toast.LENGTH_SHORT).show() }
            .onSameThread().check()
    }

    private fun multiplePermissionsListener(): MultiplePermissionsListener {
        return object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Any denied permission only shows a toast; nothing is retried or disabled here.
                if (!report.areAllPermissionsGranted()) {
                    Toast.makeText(context, "Permissions denied", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                // Goes straight on to the system prompt without showing a rationale.
                token.continuePermissionRequest()
            }
        }
    }

    fun getNrOfFiles(): Int? {
        // Both lists must be non-null or the !! throws; two images and one video give 3.
        return images!!.size + videos!!.size
    }

    /**
     * Copies the content behind uri into a new file in the app's data directory, named by the
     * current time in milliseconds, and returns that file. It returns null when there is no
     * resolver, when the stream cannot be opened, or on an IOException.
     */
    fun getVideoRealPath(context: Context, uri: Uri): File? {
        val resolver = context.contentResolver ?: return null
        val path = context.applicationInfo.dataDir + File.separator + System.currentTimeMillis()
        var outputFile: File? = File(path)
        try {
            val inputStream = resolver.openInputStream(uri) ?: return null
            // use closes both streams, on an error as well.
            inputStream.use {
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length = -1
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // writes only the bytes actually read, so a final read of 300 bytes writes
                    // 300, not 1024.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }
        } catch (ignored: IOException) {
            return null
        }
        return outputFile
    }

    fun createImageFile(): File? {
        // Create an image file name
        videoUri = null
        val timeStamp = System.currentTimeMillis()
        val imageFileName = "NAME_$timeStamp"
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile puts a random number between prefix and suffix so names stay unique; when
        // getExternalFilesDir gives null, the default temporary directory is used.
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir       /* directory */
        )
    }

    fun createVideoFile(): File? {
        fileUri = null

        // Create a video file name
        val timeStamp = System.currentTimeMillis()
        val videoFileName = "NAME_$timeStamp"
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return File.createTempFile(
            videoFileName,  /* prefix */
            ".mp4",  /* suffix */
            storageDir       /* directory */
        )
    }

    /**
     * Always returns a power of two. For a 3000 by 4000 image with reqHeight 750 and reqWidth
     * 1000, the halves are 1500 and 2000: 1 passes and becomes 2, 2 passes because 750 and 1000
     * still reach the request and becomes 4, 4 fails, so 4 is returned. An image already within
     * the request gives 1.
     */
    open fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Double the sample size while the halved dimensions still reach
            // the requested height and width
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }


    /**
     * Only RESULT_OK is handled; cancelled and other result codes are ignored. Request code 1 only
     * sets isImageCapture and 2 does nothing; codes 3 to 6 copy or collect the media and then call
     * a subclass hook.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CANCELED) {
            return
        }
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode == PICK_FROM_FILE) {
                } else if (requestCode == PICK_FROM_CAMERA) {
                    isImageCapture = true
                } else if (requestCode == CAMERA_CAPTURE_IMAGE_UPLOAD) {
                    isImage = true
                    context?.let { getVideoRealPath(it, fileUri!!) }

                    // Request code 4 is always passed on to handleCrop; otherwise the stored
                    // uri is used with type 0 for images and 1 for videos
                    if ((data == null || resultCode != RESULT_OK) && requestCode != GALLERY_SELECT_IMAGE_UPLOAD) {
                        if (fileUri != null) {
                            handleCropWithUri(fileUri!!, 0)
                        } else if (videoUri != null) {
                            handleCropWithUri(videoUri!!, 1)
                        }
                    }else{
                        handleCrop(resultCode, data, requestCode)
                    }
                } else if (requestCode == GALLERY_SELECT_IMAGE_UPLOAD) {
                    val selectedImage = if (data != null) data.data else null

                    // The picked uri is copied into app storage before the raw result is passed
                    // on.
                    context?.let { getVideoRealPath(it, selectedImage!!) }

                    if ((data == null || resultCode != RESULT_OK) && requestCode != GALLERY_SELECT_IMAGE_UPLOAD) {
                        if (fileUri != null) {
                            handleCropWithUri(fileUri!!, 0)
                        } else if (videoUri != null) {
                            handleCropWithUri(videoUri!!, 1)
                        }
                    }else{
                        handleCrop(resultCode, data, requestCode)
                    }
                } else if (requestCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
                    // The recorded video is copied out of its provider uri and appended to videos,
                    // so the next sendVideos uploads it.
                    val vidFile: File? = context?.let { ctx -> videoUri?.let { getVideoRealPath(ctx, it) } }
                    vidFile?.let { videos?.add(it) }
                    if ((data == null || resultCode != RESULT_OK) && requestCode != GALLERY_SELECT_IMAGE_UPLOAD) {
                        if (fileUri != null) {
                            handleCropWithUri(fileUri!!, 0)
                        } else if (videoUri != null) {
                            handleCropWithUri(videoUri!!, 1)
                        }
                    }else{
                        handleCrop(resultCode, data, requestCode)
                    }
                } else if (requestCode == GALLERY_SELECT_VIDEO_REQUEST_CODE) {
                    // data!! throws on a missing result; past it data is non-null, so the check
                    // below always ends in handleCrop.
                    val selectedVideo = data!!.data
                    val vidFile: File? = selectedVideo?.let { context?.let { it1 ->
                        getVideoRealPath(
                            it1,
                            it
                        )
                    } }
                    // A copy that failed gives null and is not added, so videos holds only files
                    // that were written.
                    vidFile?.let { videos?.add(it) }
                    if ((data == null || resultCode != RESULT_OK) && requestCode != GALLERY_SELECT_IMAGE_UPLOAD) {
                        if (fileUri != null) {
                            handleCropWithUri(fileUri!!, 0)
                        } else if (videoUri != null) {
                            handleCropWithUri(videoUri!!, 1)
                        }
                    }else{
                        handleCrop(resultCode, data, requestCode)
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as a lossless PNG to a new file in the app data directory, named by the
     * current time in milliseconds, and returns it.
     */
    fun bitmapToFile(bitmap: Bitmap, fileNameToSave: String): File? {
        //create a file to write bitmap data
        var file: File? = null
        return try {
            file = File(context?.applicationInfo?.dataDir + File.separator + System.currentTimeMillis()) //Create a new file in the app data directory, named after the current time.
            file.createNewFile()

            //Convert bitmap to byte array
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos)
            val bitmapdata = bos.toByteArray()

            //write the bytes in file
            FileOutputStream(file).use { fos ->
                fos.write(bitmapdata)
                fos.flush()
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the caller gets null, not a file that may hold partial data.
            null
        }
    }

    fun editPhotoActivity(uri: Uri) {
        // EditPhotoActivity receives the uri as a string under the "imagePath" extra.
        startActivity(Intent(requireActivity(), EditPhotoActivity::class.java).putExtra("imagePath", uri.toString()))
    }

    companion object {
        /**
         * Request codes must stay distinct.
         */
        private const val CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 5
        private const val CAMERA_CAPTURE_IMAGE_UPLOAD = 3
        private const val GALLERY_SELECT_VIDEO_REQUEST_CODE = 6
        private const val GALLERY_SELECT_IMAGE_UPLOAD = 4
        /**
         * MEDIA_TYPE_IMAGE and MEDIA_TYPE_VIDEO choose the file prefix and extension in
         * getOutputMediaFile.
         */
        val MEDIA_TYPE_IMAGE = 10
        val MEDIA_TYPE_VIDEO = 20
        private const val PICK_FROM_CAMERA = 1
        private const val PICK_FROM_FILE = 2
    }
}
