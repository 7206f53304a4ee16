package com.game.PhoneInfo;

/**
 * Combined bridge: QuickSDK login, payment and exit calls plus the device and Activity queries of
 * IPhoneInfo and IAPK.
 */
public interface SDKAPI {
    //QuickSDK api
    void sendMessageToUnity(final String msg);
    void sdkDoLogin();
    void exitSDK();
    /**
     * Passes the player's current role to the SDK; IDs and names are strings, levels and power are
     * longs.
     */
    void submitRoleData(
            String  serverID,
            String  serverName,
            String  roleID,
            String  roleName,
            long    roleLevel,
            long    vipLevel,
            int     partyId,
            int     gender,
            String  partyName,
            long    power,
            int     professionId
    );
    /**
     * Starts a payment; the boolean shows whether the request was issued.
     */
    boolean recharge(
            final int index,
            final long id,
            final String game_order,
            final String product_id,
            final String product_name,
            final String product_desc,
            final String ratio,
            final String buyNum,
            final int coinNum,
            final int money,
            final String extension,
            final String notifyurl,
            final String thirdUserId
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
