/*
 * Wires the app's object graph and fills the injected members of each screen presenter with one
 * shared DataManager. A Builder collects a NetworkModule, or makes a default one, plus a required
 * AppModule. build() creates the component, whose constructor runs initialize() once. That method
 * chains providers in dependency order: URL, application Context, cache directory, log toggle,
 * converter factory and public-params builder feed a RetrofitDao, which feeds ApiService and
 * ApiServiceCache, which feed the DataManager. Each inject method then hands a presenter to its
 * MembersInjector, which reads that DataManager provider.
 */
package com.fenvidex.basicframework.app;

import android.content.Context;

import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.network.ApiService;
import com.fenvidex.basicframework.network.ApiServiceCache;
import com.fenvidex.basicframework.network.NetworkModule;
import com.fenvidex.basicframework.network.NetworkModule_ProvideApiServiceCacheFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideApiServiceFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideBuildPublicParamsFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideCacheFileDirFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideConvertFactoryFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideLogToggleFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideRetrofitDaoFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProvideUrlFactory;
import com.fenvidex.basicframework.network.NetworkModule_ProviderDateManagerFactory;
import com.fenvidex.basicframework.network.RetrofitDao;
import com.belvozo.fenvidex.bank.AddBankCardPresent;
import com.belvozo.fenvidex.bank.AddBankCardPresent_MembersInjector;
import com.belvozo.fenvidex.bank.BankPresent;
import com.belvozo.fenvidex.bank.BankPresent_MembersInjector;
import com.belvozo.fenvidex.bank.ModifyBankCardPresent;
import com.belvozo.fenvidex.bank.ModifyBankCardPresent_MembersInjector;
import com.belvozo.fenvidex.bank.WithdrawalPresent;
import com.belvozo.fenvidex.bank.WithdrawalPresent_MembersInjector;
import com.belvozo.fenvidex.bank.WithdrawalRecordPresent;
import com.belvozo.fenvidex.bank.WithdrawalRecordPresent_MembersInjector;
import com.belvozo.fenvidex.car.AddCarPresent;
import com.belvozo.fenvidex.car.AddCarPresent_MembersInjector;
import com.belvozo.fenvidex.car.ApplyInvoicePresent;
import com.belvozo.fenvidex.car.ApplyInvoicePresent_MembersInjector;
import com.belvozo.fenvidex.car.CarManagementPresent;
import com.belvozo.fenvidex.car.CarManagementPresent_MembersInjector;
import com.belvozo.fenvidex.car.DriverCertificationPresent;
import com.belvozo.fenvidex.car.DriverCertificationPresent_MembersInjector;
import com.belvozo.fenvidex.car.DriverIntroducedPresent;
import com.belvozo.fenvidex.car.DriverIntroducedPresent_MembersInjector;
import com.belvozo.fenvidex.car.FoundCarPresent;
import com.belvozo.fenvidex.car.FoundCarPresent_MembersInjector;
import com.belvozo.fenvidex.car.ModifyCarPresent;
import com.belvozo.fenvidex.car.ModifyCarPresent_MembersInjector;
import com.belvozo.fenvidex.car.PayMarginPresent;
import com.belvozo.fenvidex.car.PayMarginPresent_MembersInjector;
import com.belvozo.fenvidex.car.UploadMemoPresent;
import com.belvozo.fenvidex.car.UploadMemoPresent_MembersInjector;
import com.belvozo.fenvidex.goods.ChoosePricePresent;
import com.belvozo.fenvidex.goods.ChoosePricePresent_MembersInjector;
import com.belvozo.fenvidex.goods.GoodsCertificationPresent;
import com.belvozo.fenvidex.goods.GoodsCertificationPresent_MembersInjector;
import com.belvozo.fenvidex.goods.GoodsDetailsPresent;
import com.belvozo.fenvidex.goods.GoodsDetailsPresent_MembersInjector;
import com.belvozo.fenvidex.goods.MyGoodsPresent;
import com.belvozo.fenvidex.goods.MyGoodsPresent_MembersInjector;
import com.belvozo.fenvidex.goods.MyGoodsPricePresent;
import com.belvozo.fenvidex.goods.MyGoodsPricePresent_MembersInjector;
import com.belvozo.fenvidex.goods.MyPricePresent;
import com.belvozo.fenvidex.goods.MyPricePresent_MembersInjector;
import com.belvozo.fenvidex.goods.ReleaseGoodsPresent;
import com.belvozo.fenvidex.goods.ReleaseGoodsPresent_MembersInjector;
import com.belvozo.fenvidex.goods.ReportGoodsPresent;
import com.belvozo.fenvidex.goods.ReportGoodsPresent_MembersInjector;
import com.belvozo.fenvidex.home.AccountBalancePresent;
import com.belvozo.fenvidex.home.AccountBalancePresent_MembersInjector;
import com.belvozo.fenvidex.home.FoundGoodsPresent;
import com.belvozo.fenvidex.home.FoundGoodsPresent_MembersInjector;
import com.belvozo.fenvidex.home.FoundLinePresent;
import com.belvozo.fenvidex.home.FoundLinePresent_MembersInjector;
import com.belvozo.fenvidex.home.HomePresent;
import com.belvozo.fenvidex.home.HomePresent_MembersInjector;
import com.belvozo.fenvidex.home.MessagePresent;
import com.belvozo.fenvidex.home.MessagePresent_MembersInjector;
import com.belvozo.fenvidex.home.MinePresent;
import com.belvozo.fenvidex.home.MinePresent_MembersInjector;
import com.belvozo.fenvidex.home.SetPresent;
import com.belvozo.fenvidex.home.SetPresent_MembersInjector;
import com.belvozo.fenvidex.house.FoundHousePresent;
import com.belvozo.fenvidex.house.FoundHousePresent_MembersInjector;
import com.belvozo.fenvidex.house.HouseDetailsPresent;
import com.belvozo.fenvidex.house.HouseDetailsPresent_MembersInjector;
import com.belvozo.fenvidex.house.MyHousePresent;
import com.belvozo.fenvidex.house.MyHousePresent_MembersInjector;
import com.belvozo.fenvidex.house.ReleaseHousePresent;
import com.belvozo.fenvidex.house.ReleaseHousePresent_MembersInjector;
import com.belvozo.fenvidex.load.LoadOrUnloadPresent;
import com.belvozo.fenvidex.load.LoadOrUnloadPresent_MembersInjector;
import com.belvozo.fenvidex.login.ForgetPasswordPresent;
import com.belvozo.fenvidex.login.ForgetPasswordPresent_MembersInjector;
import com.belvozo.fenvidex.login.LoginPresent;
import com.belvozo.fenvidex.login.LoginPresent_MembersInjector;
import com.belvozo.fenvidex.login.RegisterPresent;
import com.belvozo.fenvidex.login.RegisterPresent_MembersInjector;
import com.belvozo.fenvidex.order.MyOrderPresent;
import com.belvozo.fenvidex.order.MyOrderPresent_MembersInjector;
import com.belvozo.fenvidex.order.OrderDetailsPresent;
import com.belvozo.fenvidex.order.OrderDetailsPresent_MembersInjector;
import com.belvozo.fenvidex.order.OrderSuccessfulPresent;
import com.belvozo.fenvidex.order.OrderSuccessfulPresent_MembersInjector;
import com.belvozo.fenvidex.order.OrderTrackPresent;
import com.belvozo.fenvidex.order.OrderTrackPresent_MembersInjector;
import com.belvozo.fenvidex.order.OrderTypePresent;
import com.belvozo.fenvidex.order.OrderTypePresent_MembersInjector;
import com.belvozo.fenvidex.order.ReportAddressPresent;
import com.belvozo.fenvidex.order.ReportAddressPresent_MembersInjector;
import com.belvozo.fenvidex.single.FoundSinglePresent;
import com.belvozo.fenvidex.single.FoundSinglePresent_MembersInjector;
import com.belvozo.fenvidex.single.MyLinePresent;
import com.belvozo.fenvidex.single.MyLinePresent_MembersInjector;
import com.belvozo.fenvidex.single.MySingleDemandPresent;
import com.belvozo.fenvidex.single.MySingleDemandPresent_MembersInjector;
import com.belvozo.fenvidex.single.ReleaseLinePresent;
import com.belvozo.fenvidex.single.ReleaseLinePresent_MembersInjector;
import com.belvozo.fenvidex.single.ReleaseSinglePresent;
import com.belvozo.fenvidex.single.ReleaseSinglePresent_MembersInjector;
import com.belvozo.fenvidex.single.SingleCertificationPresent;
import com.belvozo.fenvidex.single.SingleCertificationPresent_MembersInjector;
import com.belvozo.fenvidex.single.SingleDetailsPresent;
import com.belvozo.fenvidex.single.SingleDetailsPresent_MembersInjector;
import com.belvozo.fenvidex.single.SingleIntroducedPresent;
import com.belvozo.fenvidex.single.SingleIntroducedPresent_MembersInjector;
import com.belvozo.fenvidex.update.UpDownLoadService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Implements every inject method declared by AppComponent. Each component instance owns its own
 * providers, so two instances built separately do not share a RetrofitDao or DataManager.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the application Context from AppModule; the cache directory provider reads it, so it
   * is the only network input that depends on AppModule.
   */
  private Provider<Context> provideApplicationProvider;

  /**
   * Base URL from NetworkModule, read once by the RetrofitDao factory when the RetrofitDao is
   * first built.
   */
  private Provider<String> provideUrlProvider;

  /**
   * Cache directory, derived by NetworkModule from the application Context held in
   * provideApplicationProvider.
   */
  private Provider<File> provideCacheFileDirProvider;

  /**
   * Boolean log switch passed to the RetrofitDao factory; it is read once, so changing the
   * module's answer later has no effect on an already-built RetrofitDao.
   */
  private Provider<Boolean> provideLogToggleProvider;

  /**
   * Converter factory handed to the RetrofitDao factory along with the other network settings.
   */
  private Provider<Converter.Factory> provideConvertFactoryProvider;

  /**
   * Builder of shared request parameters, the last of the five inputs the RetrofitDao factory
   * takes.
   */
  private Provider<RetrofitDao.IBuildPublicParams> provideBuildPublicParamsProvider;

  /**
   * Single RetrofitDao per component, built from the URL, cache directory, log toggle, converter
   * factory and public-params providers.
   */
  private Provider<RetrofitDao> provideRetrofitDaoProvider;

  /**
   * ApiService built from the shared RetrofitDao.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Second service built from the same RetrofitDao as provideApiServiceCacheProvider, so both
   * services share one RetrofitDao instance.
   */
  private Provider<ApiServiceCache> provideApiServiceCacheProvider;

  /**
   * DataManager built from both services; it is the only provider any of the presenter injectors
   * below receive.
   */
  private Provider<DataManager> providerDateManagerProvider;

  /**
   * Each MembersInjector field from here down serves one presenter type, and every one is created
   * from providerDateManagerProvider, so all presenters injected by one component see the same
   * DataManager instance.
   */
  private MembersInjector<FoundLinePresent> foundLinePresentMembersInjector;

  private MembersInjector<FoundGoodsPresent> foundGoodsPresentMembersInjector;

  private MembersInjector<FoundSinglePresent> foundSinglePresentMembersInjector;

  private MembersInjector<FoundHousePresent> foundHousePresentMembersInjector;

  private MembersInjector<LoadOrUnloadPresent> loadOrUnloadPresentMembersInjector;

  private MembersInjector<FoundCarPresent> foundCarPresentMembersInjector;

  private MembersInjector<MyHousePresent> myHousePresentMembersInjector;

  private MembersInjector<MyGoodsPresent> myGoodsPresentMembersInjector;

  private MembersInjector<MyGoodsPricePresent> myGoodsPricePresentMembersInjector;

  private MembersInjector<ChoosePricePresent> choosePricePresentMembersInjector;

  private MembersInjector<MessagePresent> messagePresentMembersInjector;

  private MembersInjector<MyPricePresent> myPricePresentMembersInjector;

  private MembersInjector<BankPresent> bankPresentMembersInjector;

  private MembersInjector<WithdrawalRecordPresent> withdrawalRecordPresentMembersInjector;

  private MembersInjector<CarManagementPresent> carManagementPresentMembersInjector;

  private MembersInjector<MyOrderPresent> myOrderPresentMembersInjector;

  private MembersInjector<OrderTypePresent> orderTypePresentMembersInjector;

  private MembersInjector<MyLinePresent> myLinePresentMembersInjector;

  private MembersInjector<MySingleDemandPresent> mySingleDemandPresentMembersInjector;

  private MembersInjector<HomePresent> homePresentMembersInjector;

  private MembersInjector<RegisterPresent> registerPresentMembersInjector;

  private MembersInjector<LoginPresent> loginPresentMembersInjector;

  private MembersInjector<ForgetPasswordPresent> forgetPasswordPresentMembersInjector;

  private MembersInjector<MinePresent> minePresentMembersInjector;

  private MembersInjector<GoodsCertificationPresent> goodsCertificationPresentMembersInjector;

  private MembersInjector<ReleaseGoodsPresent> releaseGoodsPresentMembersInjector;

  private MembersInjector<GoodsDetailsPresent> goodsDetailsPresentMembersInjector;

  private MembersInjector<ReleaseHousePresent> releaseHousePresentMembersInjector;

  private MembersInjector<HouseDetailsPresent> houseDetailsPresentMembersInjector;

  private MembersInjector<SingleDetailsPresent> singleDetailsPresentMembersInjector;

  private MembersInjector<ReleaseLinePresent> releaseLinePresentMembersInjector;

  private MembersInjector<SingleCertificationPresent> singleCertificationPresentMembersInjector;

  private MembersInjector<ReleaseSinglePresent> releaseSinglePresentMembersInjector;

  private MembersInjector<AddBankCardPresent> addBankCardPresentMembersInjector;

  private MembersInjector<ModifyBankCardPresent> modifyBankCardPresentMembersInjector;

  private MembersInjector<WithdrawalPresent> withdrawalPresentMembersInjector;

  private MembersInjector<DriverCertificationPresent> driverCertificationPresentMembersInjector;

  private MembersInjector<AddCarPresent> addCarPresentMembersInjector;

  private MembersInjector<ModifyCarPresent> modifyCarPresentMembersInjector;

  private MembersInjector<DriverIntroducedPresent> driverIntroducedPresentMembersInjector;

  private MembersInjector<SingleIntroducedPresent> singleIntroducedPresentMembersInjector;

  private MembersInjector<PayMarginPresent> payMarginPresentMembersInjector;

  private MembersInjector<ReportAddressPresent> reportAddressPresentMembersInjector;

  private MembersInjector<UploadMemoPresent> uploadMemoPresentMembersInjector;

  private MembersInjector<ReportGoodsPresent> reportGoodsPresentMembersInjector;

  private MembersInjector<ApplyInvoicePresent> applyInvoicePresentMembersInjector;

  private MembersInjector<OrderTrackPresent> orderTrackPresentMembersInjector;

  private MembersInjector<OrderDetailsPresent> orderDetailsPresentMembersInjector;

  private MembersInjector<OrderSuccessfulPresent> orderSuccessfulPresentMembersInjector;

  private MembersInjector<SetPresent> setPresentMembersInjector;

  private MembersInjector<AccountBalancePresent> accountBalancePresentMembersInjector;

  /**
   * Private so the only path in is Builder.build(), which guarantees both module fields are
   * non-null before initialize() reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts configuration; nothing is created until build() is called on the returned Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory captures the provider objects passed at that moment, so
   * a provider field read before it is assigned would be passed as null. Every provider is wrapped
   * in DoubleCheck, which calls the underlying factory on the first get() and returns that same
   * instance afterwards, so nothing network-related is created here, only on first use.
   */
  private void initialize(final Builder builder) {

    // Depends only on the module, so it can come first.
    this.provideUrlProvider = DoubleCheck.provider(NetworkModule_ProvideUrlFactory.create(builder.networkModule));

    // Must be assigned before the cache directory provider below, which takes it as an argument.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Consumes provideApplicationProvider; if these two statements were swapped, the factory would
    // receive a null provider.
    this.provideCacheFileDirProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCacheFileDirFactory.create(
                builder.networkModule, provideApplicationProvider));

    // Independent of other providers.
    this.provideLogToggleProvider =
        DoubleCheck.provider(NetworkModule_ProvideLogToggleFactory.create(builder.networkModule));

    // Independent of other providers.
    this.provideConvertFactoryProvider =
        DoubleCheck.provider(NetworkModule_ProvideConvertFactoryFactory.create(builder.networkModule));

    // Independent of other providers; it is the last input needed before the RetrofitDao can be
    // wired.
    this.provideBuildPublicParamsProvider =
        DoubleCheck.provider(NetworkModule_ProvideBuildPublicParamsFactory.create(builder.networkModule));

    // Requires all five providers above to be assigned already. Because it is memoized, the
    // ApiService and ApiServiceCache providers below receive the same RetrofitDao on first use.
    this.provideRetrofitDaoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitDaoFactory.create(
                builder.networkModule,
                provideUrlProvider,
                provideCacheFileDirProvider,
                provideLogToggleProvider,
                provideConvertFactoryProvider,
                provideBuildPublicParamsProvider));

    // Built lazily from the shared RetrofitDao; the first get() here also triggers creation of the
    // RetrofitDao and its inputs if they do not exist yet.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiServiceFactory.create(
                builder.networkModule, provideRetrofitDaoProvider));

    // Uses the same memoized RetrofitDao provider as the ApiService line above, so creating either
    // service first creates the RetrofitDao only once.
    this.provideApiServiceCacheProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiServiceCacheFactory.create(
                builder.networkModule, provideRetrofitDaoProvider));

    // Takes both service providers, so it must follow them. Example: the first presenter injection
    // calls get() here, which builds the ApiService, which builds the RetrofitDao, which reads
    // URL, cache directory, Context and the other inputs, in that chain.
    this.providerDateManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProviderDateManagerFactory.create(
                builder.networkModule,
                provideApiServiceProvider,
                provideApiServiceCacheProvider));

    // Every injector from here on is created with providerDateManagerProvider, so all of them must
    // follow its assignment above.
    this.foundLinePresentMembersInjector =
        FoundLinePresent_MembersInjector.create(providerDateManagerProvider);

    this.foundGoodsPresentMembersInjector =
        FoundGoodsPresent_MembersInjector.create(providerDateManagerProvider);

    this.foundSinglePresentMembersInjector =
        FoundSinglePresent_MembersInjector.create(providerDateManagerProvider);

    this.foundHousePresentMembersInjector =
        FoundHousePresent_MembersInjector.create(providerDateManagerProvider);

    this.loadOrUnloadPresentMembersInjector =
        LoadOrUnloadPresent_MembersInjector.create(providerDateManagerProvider);

    this.foundCarPresentMembersInjector =
        FoundCarPresent_MembersInjector.create(providerDateManagerProvider);

    this.myHousePresentMembersInjector =
        MyHousePresent_MembersInjector.create(providerDateManagerProvider);

    this.myGoodsPresentMembersInjector =
        MyGoodsPresent_MembersInjector.create(providerDateManagerProvider);

    this.myGoodsPricePresentMembersInjector =
        MyGoodsPricePresent_MembersInjector.create(providerDateManagerProvider);

    this.choosePricePresentMembersInjector =
        ChoosePricePresent_MembersInjector.create(providerDateManagerProvider);

    this.messagePresentMembersInjector =
        MessagePresent_MembersInjector.create(providerDateManagerProvider);

    this.myPricePresentMembersInjector =
        MyPricePresent_MembersInjector.create(providerDateManagerProvider);

    this.bankPresentMembersInjector =
        BankPresent_MembersInjector.create(providerDateManagerProvider);

    this.withdrawalRecordPresentMembersInjector =
        WithdrawalRecordPresent_MembersInjector.create(providerDateManagerProvider);

    this.carManagementPresentMembersInjector =
        CarManagementPresent_MembersInjector.create(providerDateManagerProvider);

    this.myOrderPresentMembersInjector =
        MyOrderPresent_MembersInjector.create(providerDateManagerProvider);

    this.orderTypePresentMembersInjector =
        OrderTypePresent_MembersInjector.create(providerDateManagerProvider);

    this.myLinePresentMembersInjector =
        MyLinePresent_MembersInjector.create(providerDateManagerProvider);

    this.mySingleDemandPresentMembersInjector =
        MySingleDemandPresent_MembersInjector.create(providerDateManagerProvider);

    this.homePresentMembersInjector =
        HomePresent_MembersInjector.create(providerDateManagerProvider);

    this.registerPresentMembersInjector =
        RegisterPresent_MembersInjector.create(providerDateManagerProvider);

    this.loginPresentMembersInjector =
        LoginPresent_MembersInjector.create(providerDateManagerProvider);

    this.forgetPasswordPresentMembersInjector =
        ForgetPasswordPresent_MembersInjector.create(providerDateManagerProvider);

    this.minePresentMembersInjector =
        MinePresent_MembersInjector.create(providerDateManagerProvider);

    this.goodsCertificationPresentMembersInjector =
        GoodsCertificationPresent_MembersInjector.create(providerDateManagerProvider);

    this.releaseGoodsPresentMembersInjector =
        ReleaseGoodsPresent_MembersInjector.create(providerDateManagerProvider);

    this.goodsDetailsPresentMembersInjector =
        GoodsDetailsPresent_MembersInjector.create(providerDateManagerProvider);

    this.releaseHousePresentMembersInjector =
        ReleaseHousePresent_MembersInjector.create(providerDateManagerProvider);

    this.houseDetailsPresentMembersInjector =
        HouseDetailsPresent_MembersInjector.create(providerDateManagerProvider);

    this.singleDetailsPresentMembersInjector =
        SingleDetailsPresent_MembersInjector.create(providerDateManagerProvider);

    this.releaseLinePresentMembersInjector =
        ReleaseLinePresent_MembersInjector.create(providerDateManagerProvider);

    this.singleCertificationPresentMembersInjector =
        SingleCertificationPresent_MembersInjector.create(providerDateManagerProvider);

    this.releaseSinglePresentMembersInjector =
        ReleaseSinglePresent_MembersInjector.create(providerDateManagerProvider);

    this.addBankCardPresentMembersInjector =
        AddBankCardPresent_MembersInjector.create(providerDateManagerProvider);

    this.modifyBankCardPresentMembersInjector =
        ModifyBankCardPresent_MembersInjector.create(providerDateManagerProvider);

    this.withdrawalPresentMembersInjector =
        WithdrawalPresent_MembersInjector.create(providerDateManagerProvider);

    this.driverCertificationPresentMembersInjector =
        DriverCertificationPresent_MembersInjector.create(providerDateManagerProvider);

    this.addCarPresentMembersInjector =
        AddCarPresent_MembersInjector.create(providerDateManagerProvider);

    this.modifyCarPresentMembersInjector =
        ModifyCarPresent_MembersInjector.create(providerDateManagerProvider);

    this.driverIntroducedPresentMembersInjector =
        DriverIntroducedPresent_MembersInjector.create(providerDateManagerProvider);

    this.singleIntroducedPresentMembersInjector =
        SingleIntroducedPresent_MembersInjector.create(providerDateManagerProvider);

    this.payMarginPresentMembersInjector =
        PayMarginPresent_MembersInjector.create(providerDateManagerProvider);

    this.reportAddressPresentMembersInjector =
        ReportAddressPresent_MembersInjector.create(providerDateManagerProvider);

    this.uploadMemoPresentMembersInjector =
        UploadMemoPresent_MembersInjector.create(providerDateManagerProvider);

    this.reportGoodsPresentMembersInjector =
        ReportGoodsPresent_MembersInjector.create(providerDateManagerProvider);

    this.applyInvoicePresentMembersInjector =
        ApplyInvoicePresent_MembersInjector.create(providerDateManagerProvider);

    this.orderTrackPresentMembersInjector =
        OrderTrackPresent_MembersInjector.create(providerDateManagerProvider);

    this.orderDetailsPresentMembersInjector =
        OrderDetailsPresent_MembersInjector.create(providerDateManagerProvider);

    this.orderSuccessfulPresentMembersInjector =
        OrderSuccessfulPresent_MembersInjector.create(providerDateManagerProvider);

    this.setPresentMembersInjector =
        SetPresent_MembersInjector.create(providerDateManagerProvider);

    this.accountBalancePresentMembersInjector =
        AccountBalancePresent_MembersInjector.create(providerDateManagerProvider);
  }

  /**
   * The component is fully wired in the constructor, so any inject method can be called as soon as
   * build() returns; the first call across all inject methods is what builds the DataManager
   * chain.
   */
  @Override
  public void inject(FoundLinePresent presenter) {
    // Sets the presenter's injected members from the shared DataManager provider; injecting the
    // same presenter twice sets them again with the same instance.
    foundLinePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FoundGoodsPresent presenter) {
    foundGoodsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FoundSinglePresent presenter) {
    foundSinglePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FoundHousePresent presenter) {
    foundHousePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoadOrUnloadPresent presenter) {
    loadOrUnloadPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FoundCarPresent presenter) {
    foundCarPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MyHousePresent presenter) {
    myHousePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MyGoodsPresent presenter) {
    myGoodsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MyGoodsPricePresent presenter) {
    myGoodsPricePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ChoosePricePresent presenter) {
    choosePricePresentMembersInjector.injectMembers(presenter);
  }

  /**
   * Same delegation pattern as every other presenter inject method: one MembersInjector field per
   * presenter type, chosen by the overload the caller's static type selects.
   */
  @Override
  public void inject(MessagePresent presenter) {
    messagePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MyPricePresent presenter) {
    myPricePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BankPresent presenter) {
    bankPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(WithdrawalRecordPresent presenter) {
    withdrawalRecordPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CarManagementPresent presenter) {
    carManagementPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MyOrderPresent presenter) {
    myOrderPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(OrderTypePresent presenter) {
    orderTypePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MyLinePresent presenter) {
    myLinePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MySingleDemandPresent presenter) {
    mySingleDemandPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HomePresent presenter) {
    homePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RegisterPresent presenter) {
    registerPresentMembersInjector.injectMembers(presenter);
  }

  /**
   * Login, registration and password-reset presenters all receive the same DataManager as the
   * other screens, so state kept in it is shared across them.
   */
  @Override
  public void inject(LoginPresent presenter) {
    loginPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ForgetPasswordPresent presenter) {
    forgetPasswordPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MinePresent presenter) {
    minePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(GoodsCertificationPresent presenter) {
    goodsCertificationPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReleaseGoodsPresent presenter) {
    releaseGoodsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(GoodsDetailsPresent presenter) {
    goodsDetailsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReleaseHousePresent presenter) {
    releaseHousePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HouseDetailsPresent presenter) {
    houseDetailsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SingleDetailsPresent presenter) {
    singleDetailsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReleaseLinePresent presenter) {
    releaseLinePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SingleCertificationPresent presenter) {
    singleCertificationPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReleaseSinglePresent presenter) {
    releaseSinglePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AddBankCardPresent presenter) {
    addBankCardPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ModifyBankCardPresent presenter) {
    modifyBankCardPresentMembersInjector.injectMembers(presenter);
  }

  /**
   * Withdrawal and bank-card presenters share the DataManager with the record and balance screens,
   * since all their injectors read providerDateManagerProvider.
   */
  @Override
  public void inject(WithdrawalPresent presenter) {
    withdrawalPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DriverCertificationPresent presenter) {
    driverCertificationPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AddCarPresent presenter) {
    addCarPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ModifyCarPresent presenter) {
    modifyCarPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DriverIntroducedPresent presenter) {
    driverIntroducedPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SingleIntroducedPresent presenter) {
    singleIntroducedPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PayMarginPresent presenter) {
    payMarginPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReportAddressPresent presenter) {
    reportAddressPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(UploadMemoPresent presenter) {
    uploadMemoPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReportGoodsPresent presenter) {
    reportGoodsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ApplyInvoicePresent presenter) {
    applyInvoicePresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(OrderTrackPresent presenter) {
    orderTrackPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(OrderDetailsPresent presenter) {
    orderDetailsPresentMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(OrderSuccessfulPresent presenter) {
    orderSuccessfulPresentMembersInjector.injectMembers(presenter);
  }

  /**
   * Uses Dagger's no-op injector, so this call sets nothing on the service and creates no
   * providers; the service gets no DataManager from this component.
   */
  @Override
  public void inject(UpDownLoadService upDownLoadService) {
    MembersInjectors.<UpDownLoadService>noOp().injectMembers(upDownLoadService);
  }

  /**
   * Like the other presenter methods, this delegates to an injector created in initialize() from
   * providerDateManagerProvider.
   */
  @Override
  public void inject(SetPresent presenter) {
    setPresentMembersInjector.injectMembers(presenter);
  }

  /**
   * Same delegation as the other presenter methods: the balance presenter receives the shared
   * DataManager through its injector.
   */
  @Override
  public void inject(AccountBalancePresent presenter) {
    accountBalancePresentMembersInjector.injectMembers(presenter);
  }

  /**
   * Collects module instances before the component exists; build() may be called more than once,
   * and each call yields a separate component with its own memoized providers while reusing the
   * same module objects.
   */
  public static final class Builder {
    /**
     * Optional; left null until set or until build() fills in a default.
     */
    private NetworkModule networkModule;

    /**
     * Required; build() fails if it was never set.
     */
    private AppModule appModule;

    /**
     * Private so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Example: builder().appModule(m).build() succeeds with a fresh NetworkModule, while
     * builder().build() throws IllegalStateException because no AppModule was given.
     */
    public AppComponent build() {
      // A missing NetworkModule is replaced with a default-constructed one, so callers only need
      // to supply it to override its settings.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // No default exists for AppModule, so the component refuses to build without it rather than
      // failing later when the Context provider is first used.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder to the constructor, which reads both module fields during
      // initialize().
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected by checkNotNull with a NullPointerException, so this setter cannot be used
     * to fall back to the default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      // Replaces any earlier value; the last call before build() wins.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Null is rejected here too, so the missing-module check in build() only fires when this
     * setter was never called.
     */
    public Builder appModule(AppModule appModule) {
      // The last value set before build() is the one initialize() hands to the application Context
      // factory.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder fileModule(FileModule fileModule) {
      // The argument is null-checked and then dropped, so passing null still throws
      // NullPointerException even though no stored value changes.
      Preconditions.checkNotNull(fileModule);
      return this;
    }
  }
}
