/*
 * Wraps provider-level reports as events, each tagged with its own constant from b and sent
 * through CacheDir's sendEvent. Most methods put one string under one key in a new map.
 * reportWarning, reportCodeMessage and reportCodeDetails also carry an int code, and reportFields
 * sends five strings. Each call builds its own map, so calls share no state and need no order.
 * None of these methods checks for null or empty values; each argument is stored exactly as given,
 * unlike the optional fields in the sibling event classes.
 */
package com.ironsource.mediationsdk.adunit.events;

import strings.StringDecoder2;

import reporting.CacheDir;

import com.ironsource.mediationsdk.adunit.events.b;
import com.ironsource.mediationsdk.adunit.events.d;

import java.util.HashMap;

/**
 * Provider Events
 */
public final class ProviderEvents extends CacheDir {

    /**
     * Hands the sink to CacheDir; no fields are declared here.
     */
    public ProviderEvents(d sink) {
        super(sink);
    }

    public void reportMessage(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.F, params);
    }

    /**
     * The int code is boxed to Integer before storing, and message goes in even when null, which
     * HashMap permits.
     */
    public void reportWarning(int code, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), code);
        params.put(StringDecoder2.decodeString(""), message);
        sendEvent(b.W, params);
    }

    public void reportInstance(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.K, params);
    }

    public void reportProvider(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.J, params);
    }

    public void reportNetwork(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.H, params);
    }

    public void reportTag(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.G, params);
    }

    /**
     * Same map shape as reportWarning, but tagged with b.S, so a receiver can tell the two apart
     * only by the event constant.
     */
    public void reportCodeMessage(int code, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), code);
        params.put(StringDecoder2.decodeString(""), message);
        sendEvent(b.S, params);
    }

    /**
     * Three entries are stored: the boxed code, then url and message, with no check on either
     * string.
     */
    public void reportCodeDetails(int code, String url, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), code);
        params.put(StringDecoder2.decodeString(""), url);
        params.put(StringDecoder2.decodeString(""), message);
        sendEvent(b.E, params);
    }

    /**
     * All five strings are stored unconditionally under separate keys; value gets no special
     * handling despite its name.
     */
    public void reportFields(String dynamicData, String dynamicData2, String value, String dynamicData3,
                             String dynamicData4) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicData);
        params.put(StringDecoder2.decodeString(""), dynamicData2);
        params.put(StringDecoder2.decodeString(""), value);
        params.put(StringDecoder2.decodeString(""), dynamicData3);
        params.put(StringDecoder2.decodeString(""), dynamicData4);
        sendEvent(b.I, params);
    }

    /**
     * From here to the end, every method repeats one pattern: a single string under a single key.
     * The methods differ only in which b constant reaches sendEvent.
     */
    public void reportSdk(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.O, params);
    }

    public void reportApp(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.P, params);
    }

    public void reportUser(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.Q, params);
    }

    public void reportDevice(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.R, params);
    }

    public void reportSession(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.T, params);
    }

    public void reportContext(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.U, params);
    }

    public void reportPlacement(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.L, params);
    }

    public void reportMediation(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.M, params);
    }

    public void reportSource(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.X, params);
    }

    public void reportTarget(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.Y, params);
    }

    /**
     * Like the methods above it, this stores the argument even when null or empty and sends it
     * under its own constant.
     */
    public void reportAdapter(String dynamicArgument) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicArgument);
        sendEvent(b.N, params);
    }
}
