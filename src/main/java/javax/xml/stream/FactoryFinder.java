package javax.xml.stream;

import app.sync2.DebugLog;

import com.anythink.expressad.advanced.preload.FNpy_2;
import com.anythink.expressad.advanced.preload.ufoLg_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Locates pluggable factory implementations.
 */
class FactoryFinder {

    /**
     * Debug flag.
     */
    private static boolean debug = false;

    static {
        try {
            debug = System.getProperty( DebugLog.decodeString("")) != null;
        } catch (Exception e) {
        }
    }

    /**
     * <p>Print a message to standard error, if debugging is enabled.</p>
     *
     * @param msg message to print
     */
    private static void debugPrintln(String msg) {
        if (debug) {
            System.err.println( DebugLog.decodeString("") + msg);
        }
    }

    /**
     * <p>Find a <code>class</code> using the context
     * <code>ClassLoader</code>.</p>
     *
     * @param factoryId    Name of the factory to find, same as
     *                     a property name
     * @exception FactoryConfigurationError
     */
    public static Object find(String factoryId)
            throws FactoryConfigurationError {
        return find(factoryId, null);
    }

    /**
     * <p>Create a ClassLoader.</p>
     * <p/>
     * <p>This method uses the following ordered lookup procedure to
     * determine the ClassLoader to use:</p>
     * <ul>
     * <li>Use the Thread context ClassLoader, if it exists</li>
     * <li>The ClassLoader used to load the factory class</li>
     * </ul>
     */
    private static ClassLoader findClassLoader()
            throws FactoryConfigurationError {
        ClassLoader classLoader;
        // Figure out which ClassLoader to use for loading the provider
        // class.  If there is a Context ClassLoader then use it.
        try {
            ClassLoaderFinder clf =
                    (ClassLoaderFinder)
                            Class.forName(FactoryFinder.class.getName() +  DebugLog.decodeString(""))
                                    .newInstance();
            classLoader = clf.getContextClassLoader();
        } catch (LinkageError ex) {
            // Fall back to the ClassLoader that loaded this class
            classLoader = FactoryFinder.class.getClassLoader();
        } catch (ClassNotFoundException ex) {
            // Fall back to the ClassLoader that loaded this class
            classLoader = FactoryFinder.class.getClassLoader();
        } catch (Exception x) {
            throw new FactoryConfigurationError(x.toString(), x);
        }
        return classLoader;
    }

    /**
     * <p>Create an instance of a class using the
     * specified <code>ClassLoader</code>.</p>
     *
     * @param className  Name of the concrete class corresponding
     *                   to the service provider
     * @param classLoader ClassLoader to use to load the class, may be null
     */
    private static Object newInstance(String className,
                                      ClassLoader classLoader)
            throws FactoryConfigurationError {
        //If we don't have a classLoader try using the default ClassLoader...
        try {
            Class providerClass;
            providerClass = (classLoader == null) ? Class.forName(className) : classLoader.loadClass(className);
            return providerClass.newInstance();
        } catch (ClassNotFoundException x) {
            throw new FactoryConfigurationError(
                    ufoLg_2.FNpy("", new StringBuffer(), className, ""),
                    x);
        } catch (Exception x) {
            throw new FactoryConfigurationError(
                     DebugLog.decodeString("") + className + DebugLog.decodeString("") + x,
                    x);
        }
    }

    /**
     * <p>Finds the implementation <code>Class</code> object in the specified
     * order.  Main entry point.</p>
     *
     * @param factoryId        Name of the factory to find, same as
     *                         a property name
     * @param fallbackClassName Implementation class name, if nothing else
     *                         is found.  Use null to mean no fallback.
     * @exception FactoryConfigurationError
     */
    public static Object find(String factoryId, String fallbackClassName)
            throws FactoryConfigurationError {
         ClassLoader classLoader = findClassLoader();
        return find(factoryId, fallbackClassName, classLoader);

    }

    /**
     * <p>Finds the implementation <code>Class</code> object in the specified
     * order.  Main entry point.</p>
     *
     * @param factoryId        Name of the factory to find, same as
     *                         a property name
     * @param fallbackClassName Implementation class name, if nothing else
     *                         is found.  Use null to mean no fallback.
     * @exception FactoryConfigurationError
     */
    public static Object find(String factoryId, String fallbackClassName, ClassLoader classLoader)
            throws FactoryConfigurationError {
        // Use the system property first
        // 优先使用系统属性
        try {
            String systemProp =
                    System.getProperty(factoryId);
            if (systemProp != null) {
                debugPrintln( DebugLog.decodeString("") + systemProp);
                return newInstance(systemProp, classLoader);
            }
        } catch (SecurityException e) {
        }

        // try a properties file under the directory named by a system property
        try {
            String home = System.getProperty( DebugLog.decodeString(""));
            String configFile = home + File.separator + DebugLog.decodeString("") + File.separator +  DebugLog.decodeString("");
            File f = new File(configFile);
            if (f.exists()) {
                Properties props = new Properties();
                props.load(new FileInputStream(f));
                String factoryClassName = props.getProperty(factoryId);
                if (factoryClassName != null && factoryClassName.length() > 0) {
                    debugPrintln( DebugLog.decodeString("") + factoryClassName);
                    return newInstance(factoryClassName, classLoader);
                }
            }
        } catch (Exception ex) {
            if (debug) ex.printStackTrace();
        }

        // 从 Classpath下的Jar包中查找工厂配置
        // Look up the factory name in a service resource.
        String serviceId = FNpy_2.OJoNCH("", new StringBuffer(), factoryId);
        try {
            InputStream is = null;
            if (classLoader == null) {
                is = ClassLoader.getSystemResourceAsStream(serviceId);
            } else {
                is = classLoader.getResourceAsStream(serviceId);
            }
            if (is != null) {
                debugPrintln( DebugLog.decodeString("") + serviceId);

                // Read the factory name from the resource
                BufferedReader rd = new BufferedReader(new InputStreamReader(is,  DebugLog.decodeString("")));
                String factoryClassName = rd.readLine();
                rd.close();
                if (factoryClassName != null && !"".equals(factoryClassName)) {
                    debugPrintln( DebugLog.decodeString("") + factoryClassName);
                    return newInstance(factoryClassName, classLoader);
                }
            }
        } catch (Exception ex) {
            if (debug) ex.printStackTrace();
        }

        if (fallbackClassName != null) {
            debugPrintln(FNpy_2.OJoNCH("", new StringBuffer(), fallbackClassName));
            return newInstance(fallbackClassName, classLoader);
        } else {
            throw new FactoryConfigurationError(
                    ufoLg_2.FNpy("", new StringBuffer(), factoryId, ""), null);
        }
    }

    public FactoryFinder() {
    }

    static public abstract class ClassLoaderFinder {
        private ClassLoaderFinder() {
        }

        abstract public ClassLoader getContextClassLoader();
    }

    static public class ClassLoaderFinderConcrete
            extends ClassLoaderFinder {

        /** Creates a new instance of ClassLoaderFinderConcrete */
        public ClassLoaderFinderConcrete() {
        }

        public ClassLoader getContextClassLoader() {
            return Thread.currentThread().getContextClassLoader();
        }
    }

    public static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
