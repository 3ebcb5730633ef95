/*
 * The interface that aidl makes of IUploadService.aidl, written by hand (no aidl compiler in this
 * build) with only its local side: UploadService runs in the program's own process, so the binder
 * that UploadServiceManager gets is always the Stub itself.
 */
package com.rl01.lib.upload.aidl;

public interface IUploadService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.rl01.lib.upload.aidl.IUploadService {
        /**
         * Ties a binder to this interface. asInterface finds the local object only under this
         * exact string, the same one the constructor registers.
         */
        private static final java.lang.String DESCRIPTOR = "com.rl01.lib.upload.aidl.IUploadService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder
            // returns it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.rl01.lib.upload.aidl.IUploadService interface (null
         * for a binder of another process).
         */
        public static com.rl01.lib.upload.aidl.IUploadService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Gives the object that attachInterface registered under the same descriptor, or null
            // when the binder registered none.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface of some other type also ends in null here, not in a failed cast.
            if (((iin != null) && (iin instanceof com.rl01.lib.upload.aidl.IUploadService))) {
                return ((com.rl01.lib.upload.aidl.IUploadService) iin);
            }
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }

    /**
     * Every method declares RemoteException, as aidl interfaces do, so callers must catch it even
     * though these calls stay in one process.
     */
    public void createUploadInfo(com.rl01.lib.upload.aidl.UploadInfo info) throws android.os.RemoteException;

    public void startAllUpload() throws android.os.RemoteException;

    public boolean isUpLoading(java.lang.String id) throws android.os.RemoteException;

    public boolean hasUploading() throws android.os.RemoteException;

    public java.util.List<com.rl01.lib.upload.aidl.UploadInfo> getUploadInfoList() throws android.os.RemoteException;

    /**
     * user picks between the two kinds of pause, which the service maps to userPause and pause.
     */
    public void pause(java.lang.String id, boolean user) throws android.os.RemoteException;

    public void pauseAllUpload(boolean user) throws android.os.RemoteException;

    public void delete(java.lang.String id) throws android.os.RemoteException;

    public void deleteAll() throws android.os.RemoteException;

    public void upload(java.lang.String uploadId) throws android.os.RemoteException;

    public com.rl01.lib.upload.aidl.UploadInfo getInfo(java.lang.String id) throws android.os.RemoteException;
}
