package com.vivo.unionsdk.open;

/**
 * The game's init callback, given in its VivoConfigInfo; it hears when init finishes.
 */
public interface InitCallback extends SdkInitCallback {
}
