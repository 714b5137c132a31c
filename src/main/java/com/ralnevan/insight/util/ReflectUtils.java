/*
 * Calls static methods by reflection, choosing the method by name and by the runtime types of the
 * arguments. Each argument's type is its class, or the explicit type carried by a TypedValue2
 * wrapper, whose value is unwrapped before the call. The search walks the class and then its
 * superclasses over declared methods, so private methods are found and made accessible. A boxed
 * argument matches a primitive parameter of the same kind through the wrapper-to-primitive table.
 */
package com.ralnevan.insight.util;

import app.sync2.DebugLog;

import logging.Log2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
   /**
    * Maps each wrapper and each primitive to its primitive, so Integer.class and int.class both
    * yield int; parametersMatch compares these images.
    */
   private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap();

   static {
      WRAPPER_TO_PRIMITIVE.put(Boolean.class, Boolean.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Byte.class, Byte.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Character.class, Character.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Short.class, Short.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Integer.class, Integer.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Float.class, Float.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Long.class, Long.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Double.class, Double.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Boolean.TYPE, Boolean.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Byte.TYPE, Byte.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Character.TYPE, Character.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Short.TYPE, Short.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Integer.TYPE, Integer.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Float.TYPE, Float.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Long.TYPE, Long.TYPE);
      WRAPPER_TO_PRIMITIVE.put(Double.TYPE, Double.TYPE);
   }

   /**
    * Any exception is logged and null is returned, including a missing class, no matching method,
    * or an exception thrown by the target. Callers cannot tell a null result from a failure.
    */
   public static <T> T invokeStaticByName(String className, String methodName, Object... args) {
      try {
         return invokeStatic(Class.forName(className), methodName, args);
      } catch (Exception e) {
         Log2.log("", "", "");
         return null;
      }
   }

   public static <T> T invokeStatic(Class<?> type, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      // The cast to T is unchecked, so a wrong T fails only at the caller's assignment, with a
      // ClassCastException.
      return (T)findMethod(type, methodName, getArgTypes(args)).invoke((Object)null, unwrapArgs(args));
   }

   // Searches the class and then its superclasses.
   private static Method findMethod(Class<?> type, String methodName, Class<?>... argTypes) throws NoSuchMethodException {
      // Only this class's own methods are searched, including private ones. The first match in
      // array order wins, and Java does not specify that order when several overloads match.
      Method method = findMatchingMethod(type.getDeclaredMethods(), methodName, argTypes);
      if (method == null) {
         if (type.getSuperclass() != null) {
            method = findMethod(type.getSuperclass(), methodName, argTypes);
         }
      } else {
         // Only the method actually found is made accessible; a match from a superclass was
         // already made accessible inside the recursive call.
         method.setAccessible(true);
      }

      if (method == null) {
         throw new NoSuchMethodException();
      } else {
         return method;
      }
   }

   private static Method findMatchingMethod(Method[] methods, String methodName, Class<?>[] argTypes) {
      if (methodName == null) {
         throw new NullPointerException(DebugLog.decodeString(""));
      } else {
         for(Method method : methods) {
            if (method.getName().equals(methodName) && parametersMatch(method.getParameterTypes(), argTypes)) {
               return method;
            }
         }

         return null;
      }
   }

   private static boolean parametersMatch(Class<?>[] paramTypes, Class<?>[] argTypes) {
      boolean emptyArgs = true;
      boolean emptyParams = true;
      // A null array on either side counts as empty, so calling with no arguments, where
      // getArgTypes returns null, matches only a zero-parameter method.
      if (paramTypes == null) {
         if (argTypes != null && argTypes.length != 0) {
            emptyParams = false;
         }

         return emptyParams;
      } else if (argTypes == null) {
         if (paramTypes.length != 0) {
            emptyArgs = false;
         }

         return emptyArgs;
      } else {
         int count = paramTypes.length;
         if (count != argTypes.length) {
            return false;
         } else {
            for(int index = 0; index < count; ++index) {
               if (!paramTypes[index].isAssignableFrom(argTypes[index])) {
                  Map wrappers = WRAPPER_TO_PRIMITIVE;
                  // For an int parameter and an Integer argument, both map to int, so they match.
                  // For a long parameter and an Integer argument, long maps to long and Integer to
                  // int, so they do not match, and no widening is done. An Object parameter with
                  // an int-typed argument fails, because Object is neither assignable from int nor
                  // present in the table.
                  if (!wrappers.containsKey(paramTypes[index]) || !wrappers.get(paramTypes[index]).equals(wrappers.get(argTypes[index]))) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   private static Class<?>[] getArgTypes(Object... args) {
      Class[] types;
      if (args == null || args.length <= 0) {
         types = null;
      } else {
         types = new Class[args.length];

         for(int index = 0; index < args.length; ++index) {
            Object arg = args[index];
            // A wrapper supplies a declared type, for example int.class with the value 5, so
            // matching can target a parameter type other than the value's own class.
            if (arg != null && arg instanceof ReflectUtils.TypedValue2) {
               types[index] = ((ReflectUtils.TypedValue2)arg).type;
            } else {
               Class argType;
               if (arg == null) {
                  argType = null;
               } else {
                  argType = arg.getClass();
               }

               types[index] = argType;
            }
         }
      }

      return types;
   }

   private static Object[] unwrapArgs(Object... args) {
      Object[] values;
      if (args == null || args.length <= 0) {
         values = null;
      } else {
         values = new Object[args.length];

         for(int index = 0; index < args.length; ++index) {
            Object arg = args[index];
            if (arg != null && arg instanceof ReflectUtils.TypedValue2) {
               values[index] = ((ReflectUtils.TypedValue2)arg).value;
            } else {
               values[index] = arg;
            }
         }
      }

      return values;
   }

   /**
    * Pairs an explicit type, used only for method matching, with the value actually passed to the
    * call.
    */
   public static class TypedValue2<T> {
      public Class<? extends T> type;
      public T value;
   }
}
