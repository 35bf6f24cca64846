/*
 * Wraps an Apache Commons Net FTPClient for three steps that must run in order: connect and log
 * in, then list files, then download. ftpConnect builds a fresh client for each call and stores it
 * in mFTPClient, and the listing and download methods use that stored client. Every method catches
 * its exceptions, logs them at debug level and returns false or null instead of throwing.
 */
package com.evvaro.india.Utility;

import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * FTP session used to fetch notice attachments: connect and log in, list a path, download a file.
 * Failures are logged and reported as false / null, as the callers run it on background threads.
 */
public class MyFTPClientFunctions {

    private static final String TAG = "MyFTPClientFunctions";
    public FTPClient mFTPClient = null;

    public boolean ftpConnect(String host, String username, String password, int port) {
        try {
            // A new client is created each time, so later listing and downloading use the
            // connection from the most recent call.
            mFTPClient = new FTPClient();
            mFTPClient.connect(host, port);
            // The server's greeting must be a 2xx reply; any other reply disconnects and returns
            // false.
            if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
                boolean status = mFTPClient.login(username, password);
                // Binary type and passive mode are set whatever the login result, and the login
                // result is what gets returned.
                mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                mFTPClient.enterLocalPassiveMode();
                return status;
            }
            disconnectQuietly();
        } catch (Exception e) {
            Log.d(TAG, "Error: could not connect to host " + host, e);
            disconnectQuietly();
        }
        return false;
    }

    private void disconnectQuietly() {
        try {
            // Skips disconnecting when the client was never created or never connected; errors
            // during disconnect are only logged.
            if (mFTPClient != null && mFTPClient.isConnected()) {
                mFTPClient.disconnect();
            }
        } catch (Exception e) {
            Log.d(TAG, "Error: could not disconnect", e);
        }
    }

    public String[] ftpPrintFilesList(String dirPath) {
        try {
            // If ftpConnect has not created a client, this throws; the exception is caught and the
            // method returns null.
            FTPFile[] ftpFiles = mFTPClient.listFiles(dirPath);
            // Holds only the bare names, in the order the server listed them.
            String[] fileList = new String[ftpFiles.length];
            for (int i = 0; i < ftpFiles.length; i++) {
                fileList[i] = ftpFiles[i].getName();
                Log.i(TAG, "File : " + ftpFiles[i].getName());
            }
            return fileList;
        } catch (Exception e) {
            Log.d(TAG, "Error: could not list " + dirPath, e);
            return null;
        }
    }

    public boolean ftpDownload(String srcFilePath, String desFilePath) {
        try {
            // Creates the local file, or truncates it if it exists, before the transfer begins.
            OutputStream desFileStream = new FileOutputStream(desFilePath);
            try {
                // retrieveFile returns false when the server refuses or cannot complete the
                // transfer.
                return mFTPClient.retrieveFile(srcFilePath, desFileStream);
            } finally {
                // The finally block closes the local file whether the transfer succeeds or throws.
                desFileStream.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "Error: could not download " + srcFilePath, e);
            return false;
        }
    }
}
