/*
 * Lets the user pick a file of a given MIME type and passes the chosen content Uri to the
 * PostAction result callback. start checks the storage read permission on devices below API S_V2.
 * When that permission is missing, it registers this object as the main activity's permission
 * waiter and asks for the permission; a grant calls start again. Otherwise it registers as the
 * activity-result waiter and launches an ACTION_GET_CONTENT picker. Both callbacks unregister
 * first.
 */
package com.ixderex.conferencetrackerattendees.socialnetwork.input;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixderex.conferencetrackerattendees.AttendeesApplication;
import com.ixderex.conferencetrackerattendees.R;
import com.ixderex.conferencetrackerattendees.activities.MainActivity;
import com.ixderex.conferencetrackerattendees.utils.NiceMessage;

public class GalleryAction extends PostAction implements MainActivity.OnRequestPermissionsResult, MainActivity.OnActivityResult
{
    private final String mimeType;
    private static final int REQUEST_FILE_PICK = 1;
    /**
     * Taken from the application at construction, so the object is bound to the activity that was
     * current then.
     */
    private MainActivity activity;

    public GalleryAction( OnResult onResult, String mimeType)
    {
        super(onResult);
        this.activity = AttendeesApplication.getInstance().getActivity();
        this.mimeType = mimeType;
    }

    public void start( )
    {
        // From S_V2 on, the check is skipped and the picker opens straight away.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission( activity, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
        {
            activity.setWaiterForPermissionsResult( this );
            // Both read and write are requested, though only read is checked above; request code 0
            // is not checked in the callback.
            ActivityCompat.requestPermissions( activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0 );
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType);
            // Registered before launching so the result reaches this object.
            activity.setWaiterForActivityResult( this );
            try
            {
                activity.startActivityForResult(intent, REQUEST_FILE_PICK);
            }
            catch(ActivityNotFoundException exception)
            {
                NiceMessage.alert( activity, R.string.no_file_picker_app );
            }
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        // Cleared before retrying; start registers again as whichever waiter it needs.
        activity.setWaiterForPermissionsResult( null );

        // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the request above. A
        // denial ends the action silently.
        if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
        {
            start( );
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        activity.setWaiterForActivityResult( null );

        // Cancelled or failed picks are ignored; requestCode is not compared with
        // REQUEST_FILE_PICK.
        if( resultCode == Activity.RESULT_OK )
        {
            onResult( data.getData( ) );
        }
    }
}
