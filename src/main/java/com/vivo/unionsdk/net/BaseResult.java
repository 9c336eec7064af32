package com.vivo.unionsdk.net;

/**
 * What a parser makes of a server answer.
 */
public class BaseResult {
}
