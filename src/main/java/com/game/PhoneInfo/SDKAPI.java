/*
 * Declares the full set of calls the game side can make into the platform layer. These are
 * QuickSDK login, exit, role reporting and payment, quitting, and sending a message to Unity. It
 * also carries the manifest, URL and device-info methods of IAPK and IPhoneInfo, with matching
 * signatures.
 */
package com.game.PhoneInfo;

public interface SDKAPI {
    //QuickSDK api
    void sendMessageToUnity(final String msg);
    void sdkDoLogin();
    void exitSDK();
    /**
     * Passes the player's current role to the SDK; server and role IDs and names are strings, the
     * role level, creation time and party ID are longs.
     */
    void submitRoleData(
            String  serverID,
            String  serverName,
            String  roleID,
            String  roleName,
            long    roleLevel,
            long    roleCreateTime,
            int     balance,
            int     vipLevel,
            String  partyName,
            long    partyID,
            int     roleInfoType
    );
    /**
     * Returns a boolean to its caller and takes thirteen parameters, among them item and product
     * IDs, names and descriptions, a ratio, a coin count and an extension string.
     */
    boolean recharge(
            final int index,
            final long id,
            final String itemID,
            final String goodsDesc,
            final String product_name,
            final String product_desc,
            final String ratio,
            final String productId,
            final int coinNum,
            final int notificationInfo,
            final String extension,
            final String partId,
            final String partName
    );

    void QuitGame();

    String getJavaManifestValue(String key);
    void OpenUrl(String key);

    long getTotalExternalMemorySize();
    long getAvailableExternalMemorySize();
    long getTotalInternalMemorySize();
    long getAvailableInternalMemorySize();
    String  getUUID();
    void report();
    boolean isEmulator();
    String  getPhoneInfo();
    String  getNetwork();
    String  getAvailMemory();
}
