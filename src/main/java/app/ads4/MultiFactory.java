/*
 * Factory whose kind field picks which of two objects to build from the same provider slots. With
 * kind zero it assembles an AdManagerImpl from a context, client parameters, a string, a request
 * handler and two event relays. Any other kind assembles an AdRequesterImpl from a context, an
 * executor, an ad component, a request factory, an option adapter, a fresh RequestConfig and the
 * configuration. The slots hold different types for each kind, so the providers passed in must
 * match the kind or the casts fail with ClassCastException.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

import java.util.concurrent.Executor;

public final class MultiFactory implements Factory {
   public final int kind;
   public final Provider2 contextProvider;
   public final Provider2 secondProvider;
   public final Provider2 thirdProvider;
   public final Provider2 fourthProvider;
   public final Provider2 fifthProvider;
   public final Provider2 sixthProvider;
   public final Provider2 valueProvider;

   @Override
   public final Object create() {
      int index = this.kind;
      if (index != 0) {
         Context context = (Context)this.contextProvider.get();
         Executor executor = (Executor)this.secondProvider.get();
         AdComponent adComponent = (AdComponent)this.thirdProvider.get();
         RequestFactory2 requestFactory = ((RequestFactoryProvider)this.fourthProvider).get();
         OptionAdapter optionAdapter = (OptionAdapter)this.fifthProvider.get();
         RequestConfig requestConfig = new RequestConfig();
         // valueProvider is declared as Provider2, but the constructor accepts only a
         // ValueProvider2, so this cast always holds.
         AdConfiguration configuration = ((ValueProvider2)this.valueProvider).getValue();
         return new AdRequesterImpl(context, executor, adComponent, requestFactory, optionAdapter, requestConfig, configuration);
      } else {
         Context context = (Context)this.contextProvider.get();
         zzq clientParams = (zzq)this.secondProvider.get();
         String stringValue = (String)this.thirdProvider.get();
         AdRequestHandler4 requestHandler = (AdRequestHandler4)this.fourthProvider.get();
         AdEventRelay eventRelay = (AdEventRelay)this.fifthProvider.get();
         AdEventRelay2 secondEventRelay = (AdEventRelay2)this.sixthProvider.get();
         AdConfiguration configuration = ((ValueProvider2)this.valueProvider).getValue();
         return new AdManagerImpl(context, clientParams, stringValue, requestHandler, eventRelay, secondEventRelay, configuration);
      }
   }

   public MultiFactory(Provider2 contextProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, ValueProvider2 valueProvider, int kind) {
      this.kind = kind;
      this.contextProvider = contextProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.valueProvider = valueProvider;
   }
}
