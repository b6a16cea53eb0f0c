/*
 * Displays the app's privacy policy as fixed Spanish text in a full-screen view whose system bars
 * are transparent, carry light icons and are hidden whenever the window has focus. onCreate
 * inflates the layout, pads the root view by the visible system bar insets, styles the bars and
 * writes the policy into the text view. onWindowFocusChanged and hideSystemUI keep the bars out of
 * sight afterwards, and a swipe brings them back briefly.
 */
package com.lannorel.percusioncumbiatropical;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Each instance rebuilds the view and sets the policy text in onCreate. No other method reads or
 * changes the text.
 */
public class politicas extends AppCompatActivity {

    /**
     * Package-private reference to the view showing the policy. It is assigned once in onCreate,
     * after the layout exists.
     */
    TextView texto1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets the content extend under the status and navigation bars, which
        // is why the inset listener below has to add padding.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_politicas);
        // The listener runs whenever the insets change, such as on rotation or when the bars are
        // shown or hidden. getInsets reports only visible bars, so once hideSystemUI has hidden
        // them the padding drops to zero and the text fills the screen.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // The insets are passed on unchanged, so child views can still react to them.
            return insets;
        });

        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false); // Ícono de batería blanco
        windowInsetsController.setAppearanceLightNavigationBars(false); // Ícono de navegación blanco

        // Establecer la barra de status y navegación con color transparente
        window.setStatusBarColor(Color.TRANSPARENT);
        // With both bar colours transparent and drawing edge to edge, the layout's own background
        // shows through the bars while they are visible.
        window.setNavigationBarColor(Color.TRANSPARENT);




        // textView2 has to exist in activity_politicas. If it does not, findViewById returns null
        // and the setText call below throws.
        texto1 = findViewById(R.id.textView2);
        // The whole policy is one constant expression built by joining literals with plus. Section
        // headings are a number, a tab and an uppercase title, numbered 1 to 10 with 8.1 and 8.2
        // as subsections, and paragraphs are separated by blank lines. Some lines carry trailing
        // spaces, and the final empty literal adds nothing. Because the text is not taken from
        // string resources, any change to its wording or language means editing this literal.
        texto1.setText(
                "La siguiente Política de privacidad se aplica a todas las aplicaciones que desarrolla Estudio Tambor, esto vale para las aplicaciones móviles que se encuentran en la tienda de aplicaciones móviles Google Play.\n" +
                        "\n" +
                        "Nuestra política de privacidad incluye las condiciones de navegación y uso de las aplicaciones. La utilización de estas implica su aceptación y sin reservas a todas y cada una de las disposiciones incluidas en estas. \n" +
                        "En caso de no aceptar a dichas disposiciones no debe utilizar las aplicaciones que se encuentra en la tienda de aplicaciones móviles Google Play, Nos reservamos el derecho a modificar, total o parcialmente esta Política de Privacidad. Se aconseja que consulte esta Política de Privacidad periódicamente para cualquier cambio, ya que el uso continuado será considerado como la aprobación de todos los cambios. \n" +
                        "La instalación y utilización de nuestras aplicaciones se puede hacer sin revelar ninguna información personal, una de nuestras mayores preocupaciones es la protección de los datos de nuestros usuarios. \n" +
                        " \n" +
                        "1.\tRECOPILACIÓN INFORMACIÓN DE UBICACIÓN PRECISA EN TIEMPO REAL DEL DISPOSITIVO\n" +
                        " \n" +
                        "Esta aplicación no recoge ninguna información precisa sobre la ubicación de su dispositivo móvil.\n" +
                        "\n" +
                        "2.\tSOBRE LOS ANUNCIOS PUBLICITARIOS\n" +
                        "\n" +
                        "Trabajamos con los anunciantes y redes publicitarias de terceros, que tienen que saber la forma de interactuar con la publicidad prevista en la solicitud que nos ayuda a mantener el costo de la aplicación en su versión gratuita. Los anunciantes y redes publicitarias usan parte de la información recopilada por la Aplicación, sin llegar al ID único de identificación de su dispositivo móvil y su número de teléfono móvil. Para proteger el anonimato de esta información, utilizamos una tecnología de encriptación para asegurar que estos terceros no pueden identificar personalmente.\n" +
                        "\n" +
                        "3.\tPRIVACIDAD DE LOS NIÑOS\n" +
                        "\n" +
                        "Nuestras aplicaciones móviles reconocen los intereses de privacidad de los niños y alentamos a padres y/o tutores a tomar un papel activo en las actividades por internet de sus hijos. Por nuestro lado nuestras aplicaciones no recogen ningún tipo de información de los usuarios tampoco aloja usuarios que interactúen dentro de la aplicación.\n" +
                        "\n" +
                        "4.\tTÉRMINOS Y CONDICIONES DE USO\n" +
                        "\n" +
                        "La instalación de nuestras aplicaciones es responsabilidad del usuario y puede dejar de usarlas cuando lo crea conveniente. \n" +
                        "\n" +
                        "\n" +
                        "5.\tENLACES A SITIOS DE TERCEROS\n" +
                        "\n" +
                        "Nuestras aplicaciones móviles pueden proporcionar enlaces a otros sitios web, pero nosotros no tenemos control sobre esos sitios externos, usted reconoce que nuestro sitio web provee estos sitios solamente para su beneficio y además acepta que no nos hacemos responsables por el contenido de tales sitios externos y su uso está sujeto a los términos de uso y políticas de privacidad ubicada en el enlace de dichos sitios. Adicionalmente le ofrecemos la posibilidad de desinstalar la aplicación si así lo desea.\n" +
                        "\n" +
                        "6.\tNOTIFICACIÓN DE CAMBIOS\n" +
                        "\n" +
                        "Cada vez que nuestra aplicación móvil modifique algún aspecto de su Política de Privacidad y/o Términos y Condiciones, estos cambios aparecerán reflejados en la misma aplicación.\n" +
                        "\n" +
                        "7.\tCOOKIES\n" +
                        "  \n" +
                        "Nuestra página utiliza unos ficheros llamados “cookies”, que permiten identificarlo cuando regrese a nuestra página y poder darle un trato más personalizado y relevante para usted. Además, en cualquier momento usamos la función de anuncios de remarketing, donde nuestra plataforma publicitaria de Google AdWords nos permite identificarlo a través de su IP para poderle mostrar anuncios de remarketing sin importar en que sitio web este navegando, conocida como publicidad de Display. La protección de la privacidad es una de nuestras prioridades, por lo que ofrecemos una completa transparencia sobre la información que recopilamos y sobre cómo vamos a utilizar esa información. En ningún caso recopilamos, vendemos ni compartimos información personal identificativa de los usuarios procedente de cookies de publicación de anuncios sin su consentimiento. El usuario tiene la posibilidad de configurar su navegador para ser avisado de la recepción de cookies y para impedir su instalación en su equipo. Asimismo, el usuario puede revisar en su navegador qué cookies tiene instaladas y cuál es la fecha de caducidad de las mismas, así como eliminarlas. Por favor, consulte los manuales e instrucciones de su navegador para ampliar esta información. Si prefieres que no aparezcan anuncios basados en tus intereses en los navegadores web que utilizas (anuncios de remarketing), puedes hacer clic en cualquier momento en el botón «Inhabilitar» del Administrador de preferencias de anuncios. Cuando accedes a Internet a través de un navegador web, Google también te ofrece una serie de opciones para guardar permanentemente la configuración en tu navegador. Una vez que hayas inhabilitado la opción, Google no volverá a recopilar información sobre categorías de intereses y dejarás de recibir anuncios basados en tus intereses a través de Google al acceder a Internet mediante un navegador web. Podrás inhabilitar el uso de cookies por parte de Google AdWords y Analytics al visitar la Configuración de anuncios de Google que tienes en la actualidad. También podrás inhabilitar el uso de cookies de proveedores externos de la página de inhabilitación de Network Advertising initiative (en inglés). Si deseas mayor información al respecto te invito a informarte sobre el complemento de inhabilitación para navegadores de Google Analytics. Las Cookies de Analytics de Google Inc. permiten realizar análisis del Sitio\n" +
                        "Web recopilando métricas de la navegación del usuario tales como duración de la visita al sitio web, páginas visitadas, procedencia geográfica del usuario, entre otras métricas. No podemos asumir ninguna responsabilidad en caso de que esta página, o nuestro sistema de almacenamiento de datos sea penetrada por “hackers”, lo que pueda causar un uso indebido de su información. Sin embargo, le garantizamos que siempre haremos lo posible para proteger nuestro sistema, con la tecnología que se encuentra a nuestro alcance, para impedir este tipo de violaciones.\n" +
                        " \n" +
                        "8.\tPOLÍTICA ANTI-SPAM\n" +
                        "\n" +
                        "Tenemos una estricta política en contra del Spam. En el pie o al final de cada mensaje enviado mediante nuestro sistema se incluye un vínculo para desuscripción que permite dar de baja automática de los suscriptores que no deseen recibir más correos electrónicos.\n" +
                        "\n" +
                        "8.1.\t¿QUÉ ES EL SPAM?\n" +
                        "\n" +
                        "Según la definición de spamhaus.org se llama spam al envío de todo correo electrónico que sea a la vez masivo y no solicitado. No solicitado implica que quien lo recibe no ha otorgado un permiso comprobable para que el mensaje le sea enviado. Masivo significa que el mensaje es enviado como parte de una gran cantidad de mensajes de contenido prácticamente idéntico. Un mensaje es considerado spam sólo si cumple ambas condiciones al mismo tiempo.\n" +
                        "\n" +
                        "8.2.\t¿POR QUÉ NO CONVIENE HACER SPAM?\n" +
                        "\n" +
                        "El spam no sólo es ilegal en muchos países, sino que es además muy contraproducente para quien lo practica. Si su empresa hace spam, su imagen se deteriorará, generará desconfianza y nadie querrá dejarle sus datos para recibir información personalizada y pertinente. Además, esta práctica en general tiene penalizaciones de tipo técnico por parte de los servicios de correo electrónico, como el ser agregado en listas negras, el bloqueo o el conocido envío a la bandeja de correo no deseado por parte de los servicios de webmail. Estas penalizaciones son muy difíciles de levantar si no se cambia la conducta y pueden perjudicar a los envíos legítimos que quiera hacer en el futuro, o incluso a las comunicaciones de su empresa con clientes y proveedores mediante correo electrónico.\n" +
                        "\n" +
                        "9.\tINFORMACIÓN ADICIONAL\n" +
                        "\n" +
                        "Nuestras aplicaciones móviles pueden rastrear el número total de visitas, el número de visitantes a cada página, las direcciones IP, los sitios Web externos que se conecten. Podemos usar esos datos para encontrar y analizar tendencias con estadísticas, pero no incluirá información personal. Cada vez que se modifique algún aspecto de esta Política de Privacidad, estos cambios aparecerán reflejados en esta misma página.\n" +
                        "Si tiene alguna pregunta o sugerencia sobre nuestra Política de privacidad, no dude en ponerse en contacto con nosotros.\n" +
                        "Puede ponerse en contacto con nosotros a través de los siguientes medios:\n" +
                        "\n" +
                        "Correo: contacto@correo.example\n" +
                        "\n" +
                        "10.\tCONTRATO\n" +
                        "\n" +
                        "Al instalar nuestra aplicación usted está de acuerdo con la política de privacidad. \n" +
                        ""

        );

    }

    /**
     * Runs each time the window gains or loses focus. Only a gain of focus triggers hiding, and
     * losing focus leaves the bars as they are.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs, the notification shade or another activity give way, and by
        // then the bars may be showing again. Hiding them on every gain of focus restores the
        // full-screen reading view.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Hiding the systemBars type removes the status bar and the navigation bar in one call.
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // With this behaviour a swipe from a screen edge shows the bars as a temporary overlay
            // that hides itself, so nothing else has to call hideSystemUI to put them away.
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }


}
