/*
 * Caches per-URL access decisions for one namespace. Rules are JSON grouped by domain, and update
 * parses them into rulesByHost and saves the JSON through the storage loader under a key built
 * from the namespace. match reduces a URL to scheme, authority and path and answers whitelisted
 * domains directly. Other URLs are served from the LRU cache or by combining every matching rule
 * for their domain. Lookups that reach getRules before any rules are parsed fail with
 * RuleLookupException.
 */
package com.bytedance.sdk.component.bridge;

import strings.StringDecoder2;
import text.StringBuilder2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UrlRuleCache {
  private final LruCache<String, RuleResult> cache;

  private final Map<String, List<UrlRule>> rulesByHost = new ConcurrentHashMap<>();
  private final PolicyProvider.PolicyLoader storage;
  private volatile boolean loaded = false;
  private final String name;

  public UrlRuleCache(
      String namespace,
      int size,
      PolicyProvider.PolicyLoader storage,
      Executor executor,
      JSONObject defaultRule) {
    this.name = namespace;
    // A zero or negative size falls back to 16 entries.
    if (size <= 0) cache = new LruCache<>(16);
    else cache = new LruCache<>(size);
    this.storage = storage;
    // Without default rules, the stored copy is requested from storage; with them, update parses
    // them and also saves them.
    if (defaultRule == null)
      storage.load(
          buildKey(namespace),
          new PolicyProvider.PolicyLoader.LoaderCallback() {});
    else update(defaultRule);
  }

  public static class RuleLookupException extends IllegalStateException {

    public RuleLookupException(String msg) {
      super(msg);
    }
  }

  private void loadRules(JSONObject source) {
    // Rules are replaced wholesale, not merged. Each host's list is put into the map before it is
    // filled, so a JSON error partway keeps earlier hosts and the rules parsed so far. The error
    // is logged and loaded still becomes true.
    rulesByHost.clear();
    try {
      JSONObject map = source.getJSONObject(StringDecoder2.decodeString(""));
      for (Iterator<String> it = map.keys(); it.hasNext(); ) {
        String host = it.next();
        JSONArray ruleArr = map.getJSONArray(host);
        List<UrlRule> rules = new LinkedList<>();
        rulesByHost.put(host, rules);
        for (int i = 0; i < ruleArr.length(); i++) {
          JSONObject item = ruleArr.getJSONObject(i);
          rules.add(parseRule(item));
        }
      }
    } catch (JSONException e) {
      Logger2.logError(StringDecoder2.decodeString("") + source.toString(), e);
    }
    loaded = true;
  }

  private List<UrlRule> getRules(String host) throws RuleLookupException {
    // loaded stays false until loadRules has run once, whatever its outcome.
    if (!loaded)
      throw new RuleLookupException(StringDecoder2.decodeString(""));
    return rulesByHost.get(host);
  }

  private static String buildKey(String ev) {
    return StringBuilder2.appendTo("", new StringBuilder(), ev);
  }

  public void update(JSONObject content) {
    loadRules(content);
    // Saving after parsing keeps storage in step with the rules held in memory.
    storage.save(buildKey(name), content.toString());
  }

  public RuleResult match(String url, Set<String> whiteListDomains) {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    String authority = uri.getAuthority();
    String path = uri.getPath();
    String key = new Uri.Builder().scheme(scheme).authority(authority).path(path).toString();
    RuleResult rr = new RuleResult();
    // Results for host-less URLs and whitelist hits are new objects and are never cached.
    if (authority == null || authority.isEmpty()) {
      rr.result = ResolveResult.LOW;
      return rr;
    }
    for (String domain : whiteListDomains) {
      if (authority.equals(domain) || authority.endsWith(StringDecoder2.decodeString("") + domain)) {
        rr.result = ResolveResult.HIGH;
        return rr;
      }
    }
    RuleResult cache = this.cache.get(key);
    if (cache != null) return cache;
    return loadRulesFor(key);
  }

  private static UrlRule parseRule(JSONObject item) throws JSONException {
    UrlRule rule = new UrlRule();
    // The pattern and result fields are required and throw JSONException if absent. Both type
    // arrays are optional and default to empty lists.
    rule.pattern = Pattern.compile(item.getString(StringDecoder2.decodeString("")));
    rule.result = ResolveResult.fromString(item.getString(StringDecoder2.decodeString("")));
    rule.allowedTypes = new ArrayList<>();
    JSONArray types = item.optJSONArray(StringDecoder2.decodeString(""));
    if (types != null) {
      for (int i = 0; i < types.length(); i++) {
        String type = types.getString(i);
        rule.allowedTypes.add(type);
      }
    }
    rule.blockedTypes = new ArrayList<>();
    types = item.optJSONArray(StringDecoder2.decodeString(""));
    if (types != null) {
      for (int i = 0; i < types.length(); i++) {
        String type = types.getString(i);
        rule.blockedTypes.add(type);
      }
    }
    return rule;
  }

  private static String extractDomain(String domain) {
    if (domain == null) return null;
    String[] parts = domain.split(StringDecoder2.decodeString(""));
    if (parts.length < 2) return null;
    // With parts a, b and c, the result is b and c joined by the separator. Two parts return the
    // input unchanged, and fewer than two give null.
    if (parts.length == 2) return domain;
    // 取最后两部分
    return parts[parts.length - 2] + StringDecoder2.decodeString("") + parts[parts.length - 1];
  }

  private RuleResult loadRulesFor(String url) throws RuleLookupException {
    RuleResult result = new RuleResult();
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    String authority = uri.getAuthority();
    String domain = extractDomain(authority);
    if (TextUtils.isEmpty(scheme)
        || TextUtils.isEmpty(authority)
        || domain == null) {
      result.result = ResolveResult.LOW;
      return result;
    }
    List<UrlRule> rules = getRules(domain);
    // A domain with no rules returns the default LOW result without caching it, so later calls
    // check the rule map again.
    if (rules == null) return result;
    for (UrlRule rule : rules) {
      if (rule.pattern.matcher(url).find()) {
        // compareTo >= 0 keeps the highest-ranked level among all rules whose pattern is found
        // anywhere in the key. Allowed and blocked types accumulate across every matching rule.
        if (rule.result.compareTo(result.result) >= 0) result.result = rule.result;
        result.allowedTypes.addAll(rule.allowedTypes);
        result.blockedTypes.addAll(rule.blockedTypes);
      }
    }
    cache.put(url, result);
    return result;
  }

  public final static class UrlRule {

    public Pattern pattern;
    public ResolveResult result;
    public List<String> allowedTypes;
    public List<String> blockedTypes;

    private UrlRule() {}
  }

  public static final class RuleResult {

    /**
     * Starts at LOW with empty type sets, which is what callers get when no rule applies.
     */
    public ResolveResult result = ResolveResult.LOW;
    public Set<String> allowedTypes = new HashSet<>();
    public Set<String> blockedTypes = new HashSet<>();
  }
}
