/*
 * Builds a two-entry chain of class registries. The first entry is always the ViewModelFactory
 * instance. The second is obtained by reflectively calling a static no-argument method, with a
 * shared DefaultRegistry as the fallback.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

import app.sync2.StringDecoder;

public final class ProviderLoader {
  public static final DefaultRegistry fallbackProvider = new DefaultRegistry();
  public final CompositeSchemaFactory chain;

  public ProviderLoader() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    ClassRegistry[] arr = new ClassRegistry[2];
    arr[0] = ViewModelFactory.INSTANCE;
    ClassRegistry provider;
    try {
      String className = StringDecoder.DebugLog.decodeString("");
      String methodName = StringDecoder.DebugLog.decodeString("");
      Object result = Class.forName(className).getDeclaredMethod(methodName).invoke(null);
      provider = (ClassRegistry) result;
    } catch (Exception e) {
      provider = fallbackProvider;
    }
    arr[1] = provider;
    CompositeSchemaFactory factory = new CompositeSchemaFactory(arr);
    StringDecoder.DebugLog.decodeString("");
    Charset encoding = Encodings.DEFAULT;
    this.chain = factory;
  }
}
