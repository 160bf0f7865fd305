/*
 * Dagger component for the app. The one instance AppManager builds owns the bindings from
 * AppModule, NetworkModule and FileModule and fills the @Inject members of the 52 listed types.
 * Each method here is a members-injection method, so Dagger generates code that sets the injected
 * fields of exactly the parameter type. AppManager.inject picks a method by reflection, matching
 * the name inject and a parameter class equal to the presenter's runtime class. A new presenter
 * therefore gets its dependencies only after a method for it is added here, and a subclass of a
 * listed presenter matches nothing and stays uninjected.
 */
package com.fenvidex.basicframework.app;

import com.fenvidex.basicframework.network.NetworkModule;
import com.belvozo.fenvidex.bank.AddBankCardPresent;
import com.belvozo.fenvidex.bank.BankPresent;
import com.belvozo.fenvidex.bank.ModifyBankCardPresent;
import com.belvozo.fenvidex.bank.WithdrawalPresent;
import com.belvozo.fenvidex.bank.WithdrawalRecordPresent;
import com.belvozo.fenvidex.car.AddCarPresent;
import com.belvozo.fenvidex.car.ApplyInvoicePresent;
import com.belvozo.fenvidex.car.CarManagementPresent;
import com.belvozo.fenvidex.car.DriverCertificationPresent;
import com.belvozo.fenvidex.car.DriverIntroducedPresent;
import com.belvozo.fenvidex.car.FoundCarPresent;
import com.belvozo.fenvidex.car.ModifyCarPresent;
import com.belvozo.fenvidex.car.PayMarginPresent;
import com.belvozo.fenvidex.car.UploadMemoPresent;
import com.belvozo.fenvidex.goods.ChoosePricePresent;
import com.belvozo.fenvidex.goods.GoodsCertificationPresent;
import com.belvozo.fenvidex.goods.GoodsDetailsPresent;
import com.belvozo.fenvidex.goods.MyGoodsPresent;
import com.belvozo.fenvidex.goods.MyGoodsPricePresent;
import com.belvozo.fenvidex.goods.MyPricePresent;
import com.belvozo.fenvidex.goods.ReleaseGoodsPresent;
import com.belvozo.fenvidex.goods.ReportGoodsPresent;
import com.belvozo.fenvidex.home.AccountBalancePresent;
import com.belvozo.fenvidex.home.FoundGoodsPresent;
import com.belvozo.fenvidex.home.FoundLinePresent;
import com.belvozo.fenvidex.home.HomePresent;
import com.belvozo.fenvidex.home.MessagePresent;
import com.belvozo.fenvidex.home.MinePresent;
import com.belvozo.fenvidex.home.SetPresent;
import com.belvozo.fenvidex.house.FoundHousePresent;
import com.belvozo.fenvidex.house.HouseDetailsPresent;
import com.belvozo.fenvidex.house.MyHousePresent;
import com.belvozo.fenvidex.house.ReleaseHousePresent;
import com.belvozo.fenvidex.load.LoadOrUnloadPresent;
import com.belvozo.fenvidex.login.ForgetPasswordPresent;
import com.belvozo.fenvidex.login.LoginPresent;
import com.belvozo.fenvidex.login.RegisterPresent;
import com.belvozo.fenvidex.order.MyOrderPresent;
import com.belvozo.fenvidex.order.OrderDetailsPresent;
import com.belvozo.fenvidex.order.OrderSuccessfulPresent;
import com.belvozo.fenvidex.order.OrderTrackPresent;
import com.belvozo.fenvidex.order.OrderTypePresent;
import com.belvozo.fenvidex.order.ReportAddressPresent;
import com.belvozo.fenvidex.single.FoundSinglePresent;
import com.belvozo.fenvidex.single.MyLinePresent;
import com.belvozo.fenvidex.single.MySingleDemandPresent;
import com.belvozo.fenvidex.single.ReleaseLinePresent;
import com.belvozo.fenvidex.single.ReleaseSinglePresent;
import com.belvozo.fenvidex.single.SingleCertificationPresent;
import com.belvozo.fenvidex.single.SingleDetailsPresent;
import com.belvozo.fenvidex.single.SingleIntroducedPresent;
import com.belvozo.fenvidex.update.UpDownLoadService;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, FileModule.class})
public interface AppComponent {

    // The name inject is part of the contract, because AppManager's lookup ignores methods with
    // any other name. Java allows only one such method per parameter type, so at most one method
    // matches a presenter class.
    void inject(FoundLinePresent presenter);

    void inject(FoundGoodsPresent presenter);

    void inject(FoundSinglePresent presenter);

    void inject(FoundHousePresent presenter);

    void inject(LoadOrUnloadPresent presenter);

    void inject(FoundCarPresent presenter);

    void inject(MyHousePresent presenter);

    void inject(MyGoodsPresent presenter);

    void inject(MyGoodsPricePresent presenter);

    void inject(ChoosePricePresent presenter);

    void inject(MessagePresent presenter);

    void inject(MyPricePresent presenter);

    void inject(BankPresent presenter);

    void inject(WithdrawalRecordPresent presenter);

    void inject(CarManagementPresent presenter);

    void inject(MyOrderPresent presenter);

    void inject(OrderTypePresent presenter);

    void inject(MyLinePresent presenter);

    void inject(MySingleDemandPresent presenter);

    void inject(HomePresent presenter);

    void inject(RegisterPresent presenter);

    void inject(LoginPresent presenter);

    void inject(ForgetPasswordPresent presenter);

    void inject(MinePresent presenter);

    void inject(GoodsCertificationPresent presenter);

    void inject(ReleaseGoodsPresent presenter);

    void inject(GoodsDetailsPresent presenter);

    void inject(ReleaseHousePresent presenter);

    void inject(HouseDetailsPresent presenter);

    void inject(SingleDetailsPresent presenter);

    void inject(ReleaseLinePresent presenter);

    void inject(SingleCertificationPresent presenter);

    void inject(ReleaseSinglePresent presenter);

    void inject(AddBankCardPresent presenter);

    void inject(ModifyBankCardPresent presenter);

    void inject(WithdrawalPresent presenter);

    void inject(DriverCertificationPresent presenter);

    void inject(AddCarPresent presenter);

    void inject(ModifyCarPresent presenter);

    void inject(DriverIntroducedPresent presenter);

    void inject(SingleIntroducedPresent presenter);

    void inject(PayMarginPresent presenter);

    void inject(ReportAddressPresent presenter);

    void inject(UploadMemoPresent presenter);

    void inject(ReportGoodsPresent presenter);

    void inject(ApplyInvoicePresent presenter);

    void inject(OrderTrackPresent presenter);

    void inject(OrderDetailsPresent presenter);

    void inject(OrderSuccessfulPresent presenter);

    // Takes a service rather than a presenter; its @Inject fields are filled the same way.
    void inject(UpDownLoadService upDownLoadService);

    void inject(SetPresent presenter);

    // Dagger checks every method at compile time, so each listed class must be visible to the
    // generated component and each of its @Inject fields needs a binding in the three modules.
    void inject(AccountBalancePresent presenter);
}
