package com.elrinex.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ConstactManager {
    private static final String DEFAULT_NAME = "Example Service Hotline";
    private static final String PHOTO_NAME = "logo";
    private static final String MOBILE_NUMBER = "4000000000";
    private static final String TEL_NUMBER = "01000000000";

    private ConstactManager() {
    }

    /**
     * Inserts a contact once; later calls do nothing after the first successful insert.
     *
     * @param context      属于Activity等Context
     * @param name         联系人名称
     * @param mobileNumber 手机号码
     * @param telNumber    电话号码
     * @param resid        头像资源ID
     */
    public static void insertContacts(Context context, String name, String mobileNumber, String telNumber, int resid) {
        try {
            DfthProperties properties = new DfthProperties(context);
            // The "contacts" flag is set only after applyBatch succeeds, so a failed insert is
            // retried on the next call; any stored integer other than -1 blocks further inserts.
            if (properties.get("contacts", -1) != -1) {
                return;
            }
            ContentResolver resolver = context.getContentResolver();
            // Creates a new array of ContentProviderOperation objects.
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            // Build the first operation for creating a new
            // raw contact and get its ID.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI);
            // Sets the raw contact's account name to null.
            builder.withValue(RawContacts.ACCOUNT_NAME, null);
            // Adds the operation to the list of operations.
            operationList.add(builder.build());
            // Builds the operation to add the contact's name, with  MIME type STRUCTURED_NAME.
            // The value is set to backreference to the raw contact's _ID field.
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            // Sets up the value back reference. Sets the index column of the operation to 0.
            builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
            // Each data row back-references operation 0, so the raw contact insert must stay first
            // in the list.
            builder.withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            // Sets up the name and added it to the operation list.
            builder.withValue(StructuredName.GIVEN_NAME, name);
            operationList.add(builder.build());
            // Builds a second operation for adding the phone
            // number as a new data row.
            builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
            // Sets the value back reference. Sets the index column of the operation to 0.
            builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
            // Sets the value of the MIME type.
            builder.withValue(Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            // Sets the value of the phone type.
            builder.withValue(Phone.TYPE, Phone.TYPE_HOME);
            // Sets the value of the phone number field.
            builder.withValue(Phone.NUMBER, telNumber);
            // Adds the operation to the operation list.
            operationList.add(builder.build());

            // Builds a third operation for adding the mobile
            // number as a new data row.
            builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
            // Sets the value back reference. Sets the index column of the operation to 0.
            builder.withValueBackReference(Phone.RAW_CONTACT_ID, 0);
            // Sets the value of the MIME type.
            builder.withValue(Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            // Sets the value of the phone type.
            builder.withValue(Phone.TYPE, Phone.TYPE_MOBILE);
            // Sets the value of the phone number field.
            builder.withValue(Phone.NUMBER, mobileNumber);
            // Adds the operation to the operation list.
            operationList.add(builder.build());

            //添加photo
            Bitmap img = BitmapFactory.decodeResource(context.getResources(), resid);
            // The photo is re-encoded as PNG at quality 100 and stored as bytes in the Photo data
            // row.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // If resid does not decode, img is null and this throws; the outer catch then prints
            // it and no contact is inserted.
            img.compress(CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            // Sets the value back reference. Sets the index column of the operation to 0.
            builder.withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, 0);
            // Sets the value of the MIME type.
            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            builder.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmapByte);
            // Adds the operation to the operation list.
            operationList.add(builder.build());
            // Ask the Contact provider to create a new contact
            resolver.applyBatch(ContactsContract.AUTHORITY, operationList);

            // Written only after the whole batch has been applied, so a failure anywhere leaves
            // the flag unset.
            properties.put("contacts", 1);
        } catch (Exception e) {
            // Every failure is printed and swallowed, and callers cannot tell whether the contact
            // was inserted.
            e.printStackTrace();
        }
    }

    public static void insertDefaultContacts(Context context) throws Exception {
        try {
            // The photo resource is looked up by name in the host application's R class.
            String name = context.getApplicationContext().getPackageName();
            // The R class is looked up under the application package name, so this throws when R
            // is generated under another package.
            Class<?> clz = Class.forName(name + ".R$drawable");
            Field field = clz.getDeclaredField(PHOTO_NAME);
            // The drawable fields of R are static, so the instance argument is null.
            int resid = field.getInt(null);
            ConstactManager.insertContacts(context, DEFAULT_NAME, MOBILE_NUMBER, TEL_NUMBER, resid);
        } catch (Exception e) {
            // Lookup failures reach the caller, but failures inside insertContacts are swallowed
            // there.
            throw e;
        }
    }

    private static int queryContacts(Context context, String name, String mobileNumber, String telNumber) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{ContactsContract.Contacts._ID};
            Cursor cursor = resolver.query(Contacts.CONTENT_URI, projection, null, null, null);
            // Returns -1 both when no contacts exist and when nothing matches.
            if (cursor.getCount() == 0) {
                return -1;
            }
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                Uri uri = Uri.parse(ContactsContract.Contacts.CONTENT_URI.toString() + "/" + id + "/" + ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
                Cursor dataCursor = resolver.query(uri, new String[]{ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA2}, null, null, null);
                // A contact with no data rows stops the whole search with -1; later contacts are
                // not checked.
                if (dataCursor.getCount() == 0) {
                    return -1;
                }
                while (dataCursor.moveToNext()) {
                    String dataStr = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
                    String data2Str = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.DATA2));
                    // For StructuredName rows, DATA2 is the given name, which is the column
                    // insertContacts fills with name.
                    if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(dataStr) && name.equals(data2Str)) {
                        return id;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
