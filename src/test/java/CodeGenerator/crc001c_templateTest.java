/*
 * Checks the C source that crc001c_template generates for a project given as a software ID plus
 * app URIs. A helper builds the project and fixes the line separator, and another slices out the
 * CRC001_Init body. The tests pin down several behaviours: one engine-init call per crc001
 * instance, and dummy debug macros only when no DBG002 app is present. They also check that the
 * software ID picks the table-reading loop, that the chosen separator is used for every line
 * break, and how the template fails on bad input.
 */
package CodeGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ifx.davex.appjetinteract.App2JetInterface;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class crc001c_templateTest
{
  private static final String DUMMY_MACRO = "#define DBG002_N(e) ";

  /**
   * Fixes the separator to "\n" so that expected snippets containing "\n" match on any platform.
   */
  private static String generate(String softwareId, String... apps)
  {
    return crc001c_template.create("\n").generate(new App2JetInterface(softwareId, Arrays.asList(apps)));
  }

  private static String initBody(String text)
  {
    int start = text.indexOf("void CRC001_Init (void)");
    // The end marker is searched from start, so the slice stops at the engine-init definition
    // after Init; if either marker is absent, substring throws.
    return text.substring(start, text.indexOf("status_t CRC001_lInitSWEngine(CRC001_InitEngineType* CRCEnginePtr)", start));
  }

  @Test
  public void generatesOneInitCallPerCrcInstance()
  {
    String text = generate("4.0", "app/crc001/0", "app/crc001/1");
    assertTrue(text.startsWith("/*CODE_BLOCK_BEGIN[CRC001.c]*/"));
    assertTrue(text.contains("/*CODE_BLOCK_END*/"));
    String init = initBody(text);
    assertTrue(init.contains("CRC001_lInitSWEngine(&CRC001EnginePtr0);"));
    assertTrue(init.contains("CRC001_lInitSWEngine(&CRC001EnginePtr1);"));
    assertTrue(text.contains("status_t CRC001_CalculateCRC") && text.contains("status_t CRC001_GetCRC"));
  }

  @Test
  public void dummyDebugMacrosOnlyWithoutDbgApp()
  {
    assertTrue(generate("4.0", "app/crc001/0").contains(DUMMY_MACRO));
    assertFalse(generate("4.0", "app/crc001/0", "app/DBG002/0").contains(DUMMY_MACRO));
  }

  @Test
  public void softwareIdPicksTableLoop()
  {
    // Software ID "1.0" gives the byte-pointer LookUpTable loop, while "4.0" gives the Temp loop
    // instead.
    String byteReading = generate("1.0", "app/crc001/0");
    assertTrue(byteReading.contains("\tuint8_t *LookUpTable;") && byteReading.contains("Data = *LookUpTable;"));
    assertFalse(byteReading.contains("\tuint8_t *Temp;") || byteReading.contains("Temp++;"));

    String wordReading = generate("4.0", "app/crc001/0");
    assertTrue(wordReading.contains("\tuint8_t *Temp;") && wordReading.contains("Temp++;"));
    assertFalse(wordReading.contains("LookUpTable"));
  }

  @Test
  public void createFixesLineSeparator()
  {
    String text = crc001c_template.create("\r\n").generate(new App2JetInterface("4.0", Arrays.asList("app/crc001/0")));
    assertTrue(text.contains("\r\n"));
    // Once every CRLF is removed, no lone CR or LF may remain, which proves every break used
    // "\r\n".
    String rest = text.replace("\r\n", "");
    assertFalse(rest.contains("\r") || rest.contains("\n"));
    assertEquals(System.lineSeparator(), new crc001c_template().NL);
  }

  @Test
  public void edgeCasesOfTheProject()
  {
    // With no crc001 instance, Init keeps only its Status declaration.
    assertTrue(generate("4.0", "app/dbg002/0").contains("void CRC001_Init (void)\n{\n\tstatus_t Status;\t\n} "));
    assertThrows(StringIndexOutOfBoundsException.class, () -> generate("", "app/crc001/0"));
    assertThrows(ClassCastException.class, () -> new crc001c_template().generate("app/crc001/0"));
  }
}
