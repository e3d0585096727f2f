package com.meltara.followup.utils

import android.content.Context

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest

import java.io.File
import java.util.UUID

/**
 * Puts files into an S3 bucket (path-style). The endpoint is the system property
 * "followup.files.url", read when an instance is made.
 */
class UploadAmazonS3 private constructor(private val folder: String) {

    interface UploadCallback {
        /** name is the stored object's key, relative to the bucket. */
        fun onSuccess(name: String)
        fun onError(e: Exception)
    }

    private val client = AmazonS3Client(
        BasicAWSCredentials(ACCESS_KEY, SECRET_KEY),
        Region.getRegion(Regions.EU_CENTRAL_1)
    ).apply {
        setEndpoint(System.getProperty("followup.files.url", DEFAULT_ENDPOINT))
        setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
    }

    /**
     * Blocks until the upload ends, so it must not run on the main thread. The key is the folder,
     * a random unique name and the extension.
     */
    fun uploadData(bucket: String, file: File, contentType: String, extension: String, callback: UploadCallback) {
        val name = folder + UUID.randomUUID() + extension
        val metadata = ObjectMetadata()
        metadata.contentType = contentType
        try {
            client.putObject(PutObjectRequest(bucket, name, file).withMetadata(metadata))
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        callback.onSuccess(name)
    }

    companion object {
        private const val DEFAULT_ENDPOINT = "https://s3.eu-central-1.amazonaws.com"
        private const val ACCESS_KEY = "YOUR_AWS_ACCESS_KEY"
        private const val SECRET_KEY = "YOUR_AWS_SECRET_KEY"

        @JvmStatic
        fun getInstance(context: Context?, folder: String): UploadAmazonS3 {
            return UploadAmazonS3(folder)
        }
    }
}
