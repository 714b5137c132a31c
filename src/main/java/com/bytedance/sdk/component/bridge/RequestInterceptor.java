/*
 * Decides what access level a JavaScript call from a page URL gets. resolve first derives a level
 * from the blocked-type set, the allowed host list and an optional policy callback. It then asks
 * the URL rule cache, which acts only when rsa is true, and any non-null rule decision overrides
 * that first level. All resolve methods synchronize on the instance, and the rule manager captured
 * at construction only relays listener registration.
 */
package com.bytedance.sdk.component.bridge;

import strings.StringDecoder2;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

class RequestInterceptor {

  private final UrlRuleCache rules;
  private final RuleManager ruleManager = JsBridge2.defaultManager;

  private final Set<String> allowedHosts;
  private final Set<String> blockedTypes;

  public RequestInterceptor(
      UrlRuleCache rules,
      Set<String> allowedHosts,
      Set<String> blockedTypes) {
    this.rules = rules;
    // Inputs are copied into LinkedHashSets, so null or empty arguments become empty sets and
    // later changes to the caller's sets don't leak in.
    if (allowedHosts == null || allowedHosts.isEmpty())
      this.allowedHosts = new LinkedHashSet<>();
    else this.allowedHosts = new LinkedHashSet<>(allowedHosts);

    if (blockedTypes == null || blockedTypes.isEmpty())
      this.blockedTypes = new LinkedHashSet<>();
    else this.blockedTypes = new LinkedHashSet<>(blockedTypes);
  }

  // A result from the rule lookup takes precedence over the host and policy checks.
  public final synchronized ResolveResult resolve(boolean rsa, String url, MethodBase method)
      throws UrlRuleCache.RuleLookupException {
    Uri uri = Uri.parse(url);
    String host = uri.getHost();
    // A URL without a host resolves to null before any check runs.
    if (host == null) return null;
    ResolveResult result = null;
    if (blockedTypes.contains(method.getName())) result = ResolveResult.LOW;
    // A host match overrides the LOW set just above. For example, a method listed in blockedTypes
    // that is called from an allowed host ends as HIGH. A host matches when it equals the allowed
    // host or ends with a fixed prefix followed by it.
    for (String allowedHost : allowedHosts) {
      if (uri.getHost().equals(allowedHost)
          || host.endsWith(StringDecoder2.decodeString("jw==") + allowedHost)) {
        result = ResolveResult.HIGH;
        break;
      }
    }
    if (result == null) {
      // Copied to a local so that both matches and blocks run against the same callback even if
      // setPolicy is called meanwhile.
      PolicyProvider.PolicyCallback policy = this.policy;
      // The policy is consulted only when neither the blocked-type check nor the host check set a
      // result. A policy block returns null at once and skips the rule lookup.
      if (policy != null && policy.matches(url)) {
        if (policy.blocks(url, method.getName())) {
          return null;
        }
        result = ResolveResult.HIGH;
      }
    }
    ResolveResult decision;
    if (rsa) {
      decision = resolveFromRules(url, method);
    } else {
      decision = resolveFallback(url, method);
    }
    // With rsa false the fallback path always yields null here, so the host and policy result
    // stands.
    if (decision != null) return decision;
    return result;
  }

  public final synchronized ResolveResult resolveFallback(String url, MethodBase methodBase) {
    return resolveInternal(url, methodBase, false);
  }

  public void removeListener(RuleManager.Listener listener) {
    if (this.ruleManager != null) this.ruleManager.removeListener(listener);
  }

  public final synchronized ResolveResult resolveFromRules(String url, MethodBase method)
      throws UrlRuleCache.RuleLookupException {
    ResolveResult result = resolveInternal(url, method, true);
    return result;
  }

  private PolicyProvider.PolicyCallback policy;

  public void setPolicy(PolicyProvider.PolicyCallback policy) {
    this.policy = policy;
  }

  public void addListener(RuleManager.Listener listener) {
    if (ruleManager != null) this.ruleManager.addListener(listener);
  }

  private ResolveResult resolveInternal(String url, MethodBase method, boolean rsa) {
    if (rsa && rules != null) {
      UrlRuleCache.RuleResult ruleResult = rules.match(url, allowedHosts);
      // Per-method blocks beat per-method allows, and both beat the rule's general level. A level
      // that ranks below the method's required permission (compareTo less than zero) is denied
      // with null.
      if (ruleResult.blockedTypes.contains(method.getName())) return null;
      if (ruleResult.allowedTypes.contains(method.getName())) return ResolveResult.HIGH;

      if (ruleResult.result.compareTo(method.getPermission()) < 0) return null;
      return ruleResult.result;
    }
    return null;
  }
}
