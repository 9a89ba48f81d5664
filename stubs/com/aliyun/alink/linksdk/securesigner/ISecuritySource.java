// Stand-in for the Link SDK secure signer: a source of request signatures and the app key.
package com.aliyun.alink.linksdk.securesigner;

public interface ISecuritySource {

    String sign(String encode, String signMethod);

    String getAppKey();
}
