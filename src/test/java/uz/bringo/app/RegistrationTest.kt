package uz.bringo.app

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.registration.ConfirmCodeFragment
import uz.bringo.app.ui.registration.PhoneFragment

/** Phone entry, SMS code and password, against the stand-in server. */
class RegistrationTest : AppTest() {

    private val phone = "998901234567"

    /** Phone entry up to the code screen. */
    private fun enterPhone(): ConfirmCodeFragment {
        launch()
        waitForScreen<PhoneFragment>()
        view<EditText>(R.id.etPhone).setText("901234567")
        assertEquals("90 123-45-67", view<EditText>(R.id.etPhone).text.toString())
        view<Button>(R.id.btContinue).performClick()
        return waitForScreen()
    }

    @Test
    fun registersWithTypedCodeAndGoesToMap() {
        enterPhone()
        assertTrue(view<TextView>(R.id.tvPhone).text.contains("+$phone"))
        view<EditText>(R.id.etCode).setText(server.lastSmsCode(phone).toString())
        waitForScreen<MapFragment>()
        assertEquals(phone, prefs.getString("phone", ""))
        assertEquals(phone.substring(8), prefs.getString("password", ""))
        assertEquals(1L, prefs.getLong("userId", 0))
    }

    @Test
    fun shortPhoneShowsErrorAndSendsNothing() {
        launch()
        waitForScreen<PhoneFragment>()
        view<EditText>(R.id.etPhone).setText("90123456")
        view<Button>(R.id.btContinue).performClick()
        waitFor("a moment") { true }
        assertEquals("Введите действующий номер телефона", view<EditText>(R.id.etPhone).error)
        assertNull(server.lastSmsCode(phone))
        assertEquals(PhoneFragment::class.java, screen()!!.javaClass)
    }

    @Test
    fun shortCodeWrongCodeAndResend() {
        enterPhone()
        val code = view<EditText>(R.id.etCode)
        // the button with three digits
        code.setText("123")
        view<Button>(R.id.btConfirm).performClick()
        waitFor("the short code message") { shows(app.getString(R.string.error_sms_code)) }
        // a wrong code (the server's codes have four digits from 1000)
        val sent = server.lastSmsCode(phone)!!
        waitFor("the message to go") { !shows(app.getString(R.string.error_sms_code)) }
        code.setText("")
        code.setText(if (sent == 9999) "1000" else (sent + 1).toString())
        waitFor("the wrong code message") { shows(app.getString(R.string.error_sms_code)) }
        assertEquals(ConfirmCodeFragment::class.java, screen()!!.javaClass)
        // resend: the server makes a new registration, the old code no longer counts
        val token = prefs.getString("token", "")
        activity.findViewById<TextView>(R.id.tvResendCode).performClick()
        waitFor("the new code") { prefs.getString("token", "") != token }
        assertEquals("", code.text.toString())
        code.setText(server.lastSmsCode(phone).toString())
        waitForScreen<MapFragment>()
        assertNotEquals("", prefs.getString("password", ""))
    }
}
