/*
 * Immutable holder for the token fields of a successful authorization, which AuthResults reads
 * directly in its getters. create and the five-argument constructor fill every field except
 * region, which stays null. Only the six-argument constructor sets region.
 */
package com.normezo.android.oauth;

/**
 * @Description: 授权成功后的数据结构
 */
class SuccessResult {
    final String accessToken;
    final int expiresIn;
    final String refreshToken;
    final String tokenType;
    final String region;
    final String payload;

    public SuccessResult(String accessToken, int expiresIn,
                         String refreshToken, String tokenType,
                         String region, String payload) {
        super();
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.region = region;
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Leaves out payload, which may hold the full token response.
        return "accessToken=" + accessToken
                + ",expiresIn=" + expiresIn
                + ",refreshToken=" + refreshToken
                + ",tokenType=" + tokenType
                + " ,region=" + region;
    }

    static SuccessResult create(
            String payload,
            String accessToken,
            int expiresIn,
            String refreshToken,
            String tokenType) {
        return new SuccessResult(
                payload,
                accessToken,
                expiresIn, refreshToken,
                tokenType);
    }


    public SuccessResult(String payload,
                         String accessToken,
                         int expiresIn,
                         String refreshToken,
                         String tokenType) {
        // The argument order differs here, since the delegate takes payload last.
        this(accessToken, expiresIn, refreshToken, tokenType, null, payload);
    }
}
