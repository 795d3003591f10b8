/*
 * Generates the C source text of a CRC engine module as one string by appending fixed text
 * fragments in a set order. generate is the only entry point: it reads the project's app list and
 * software ID from the App2JetInterface argument, then picks among the fragments. It adds empty
 * debug-macro stubs when no dbg002 app is present, and one init call per crc001 instance. It also
 * chooses one of two table-lookup variants of the CRC loop. All fragments are built once per
 * instance from the line separator fixed at construction, so generate only concatenates and holds
 * no state between calls.
 */
package CodeGenerator;

import com.ifx.davex.appjetinteract.App2JetInterface;

import java.util.ArrayList;

/**
 * Instances are immutable after construction, so one instance can run generate any number of
 * times; use create to choose the line separator, or the constructor to get the system one.
 */
public class crc001c_template
{

  /**
   * Shared handoff slot read by the NL initializer during construction; it is non-null only inside
   * create.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static: without the lock, two threads calling create with different
   * separators could each build an instance with the other's separator.
   */
  public static synchronized crc001c_template create(String lineSeparator)
  {
    // Must be set before new runs, since NL reads nl while the instance fields are initialized.
    nl = lineSeparator;
    crc001c_template result = new crc001c_template();
    // Reset so that later plain constructions fall back to the system line separator instead of
    // reusing this one.
    nl = null;
    return result;
  }

  /**
   * Fixed per instance at construction; every fragment field below concatenates NL, so they must
   * stay declared after it for their initializers to compile and see its value.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Opening text emitted first: block marker, license banner, file doc comment and the includes;
   * it carries no generated values.
   */
  protected final String fileHeader = "/*CODE_BLOCK_BEGIN[CRC001.c]*/" + NL + NL + NL + "/*******************************************************************************" + NL
          + " Copyright (c) 2014, Example Semiconductor AG                                 **" + NL
          + " All rights reserved.                                                         **" + NL + "                                                                              **" + NL
          + " Redistribution and use in source and binary forms, with or without           **" + NL
          + " modification,are permitted provided that the following conditions are met:   **" + NL + "                                                                              **" + NL
          + " *Redistributions of source code must retain the above copyright notice,      **" + NL
          + " this list of conditions and the following disclaimer.                        **" + NL
          + " *Redistributions in binary form must reproduce the above copyright notice,   **" + NL
          + " this list of conditions and the following disclaimer in the documentation    **" + NL
          + " and/or other materials provided with the distribution.                       **" + NL
          + " *Neither the name of the copyright holders nor the names of its contributors **" + NL
          + " may be used to endorse or promote products derived from this software without** " + NL
          + " specific prior written permission.                                           **" + NL + "                                                                              **" + NL
          + " THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS \"AS IS\"  **" + NL
          + " AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE    **" + NL
          + " IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE   **" + NL
          + " ARE  DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT HOLDER OR CONTRIBUTORS BE   **" + NL
          + " LIABLE  FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL, EXEMPLARY, OR         **" + NL
          + " CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO, PROCUREMENT OF         **" + NL
          + " SUBSTITUTE GOODS OR  SERVICES; LOSS OF USE, DATA, OR PROFITS; OR BUSINESS    **" + NL
          + " INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY, WHETHER IN      **" + NL
          + " CONTRACT, STRICT LIABILITY,OR TORT (INCLUDING NEGLIGENCE OR OTHERWISE)       **" + NL
          + " ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE, EVEN IF ADVISED OF THE   **" + NL
          + " POSSIBILITY OF SUCH DAMAGE.                                                  **" + NL + "                                                                              **" + NL
          + " To improve the quality of the software, users are encouraged to share        **" + NL
          + " modifications, enhancements or bug fixes with Example Semiconductor AG       **" + NL
          + " help@vendor.example).                                                        **" + NL
          + "********************************************************************************" + NL
          + "**                                                                            **" + NL + "**                                                                            **" + NL
          + "** PLATFORM : Example Semiconductor XMC4000/XMC1000 Series                    **" + NL + "**                                                                            **" + NL
          + "** COMPILER : Compiler Independent                                            **" + NL + "**                                                                            **" + NL
          + "** AUTHOR : App Developer                                                     **" + NL + "**                                                                            **" + NL
          + "** MAY BE CHANGED BY USER [yes/no]: Yes                                       **" + NL + "**                                                                            **" + NL
          + "** MODIFICATION DATE : Sept 27, 2013                                          **" + NL + " " + NL
          + "** Version   Date        Comments\t\t\t\t\t\t\t\t\t\t\t  **\t  " + NL
          + "** v1.0.12  Sept-27-13   Added support for XMC1000 devices                    **" + NL
          + "**                       Integrated with DBG002 logging\t\t\t\t\t\t  **" + NL
          + "** v1.0.14  Jan-17-14    Modified DBG APIs for compatibility with DBG002 app  **" + NL + "**                                                                            **"
          + NL + "*******************************************************************************/" + NL + NL
          + "/*******************************************************************************" + NL + "**                       Author(s) Identity                                   **" + NL
          + "********************************************************************************" + NL + "**                                                                            **" + NL
          + "** Initials     Name                                                          **" + NL + "** ---------------------------------------------------------------------------**"
          + NL + "**  xyz         App Developer                                                 **" + NL + "*******************************************************************************/"
          + NL + "/**" + NL + " * @file   CRC001.c" + NL + " *" + NL + " * @brief  This file contains definitions of all private and public" + NL
          + " *         functions of CRC001 App." + NL + " *" + NL + " */" + NL + NL + "/*****************************************************************************" + NL
          + " * INCLUDE FILES" + NL + " *****************************************************************************/" + NL + "#include <DAVE3.h>" + NL
          + "#include \"../../inc/CRC001/CRC001.h\"" + NL;
  /**
   * Separator appended right after the header, whether or not the debug stubs follow.
   */
  protected final String afterHeader = NL;
  /**
   * Emitted only when the project has no dbg002 app. It defines every DBG002 macro the module uses
   * as empty, so calls such as DBG002_N(...) and DBG002_ERROR(...) in the later fragments expand
   * to nothing. The #ifndef _DBG002_H_ guard means the stubs take effect only where that header
   * was not included.
   */
  protected final String dummyDebugMacros = "  " + NL + "/*****************************************************************************" + NL
          + "              DUMMY DEFINTIONS OF DEBUG LOG MACROS" + NL + "*****************************************************************************/" + NL
          + "/*These definitions are included here to avoid compilation errors," + NL + " since the DBG002 app is not part of the project. All the macros are defined" + NL
          + " as empty*/ " + NL + "#ifndef _DBG002_H_" + NL + NL + "#define DBG002_RegisterCallBack(A,B,C)" + NL + "#define DBG002_I(e) " + NL + "#define DBG002_IG(e,g) " + NL
          + "#define DBG002_IH(e,h) " + NL + "#define DBG002_IP(e,p) " + NL + "#define DBG002_IGH(e,g,h) " + NL + "#define DBG002_IGP(e,g,p) " + NL + "#define DBG002_IHP(e,h,p) " + NL
          + "#define DBG002_IGHP(e,g,h,p) " + NL + "#define DBG002_N(e) " + NL + "#define DBG002_NG(e,g) " + NL + "#define DBG002_NH(e,h) " + NL + "#define DBG002_NP(e,p) " + NL
          + "#define DBG002_NGH(e,g,h) " + NL + "#define DBG002_NGP(e,g,p) " + NL + "#define DBG002_NHP(e,h,p) " + NL + "#define DBG002_NGHP(e,g,h,p) " + NL + "#define DBG002_ID(e) " + NL
          + "#define DBG002_IS(e) " + NL + "#define DBG002_ISG(e,g) " + NL + "#define DBG002_SAFETY_CRITICAL(groupid,messageid,length,value)" + NL
          + "#define DBG002_CRITICAL(groupid,messageid,length,value)" + NL + "#define DBG002_ERROR(groupid,messageid,length,value)" + NL
          + "#define DBG002_WARNING(groupid,messageid,length,value)" + NL + "#define DBG002_INFO(groupid,messageid,length,value)" + NL
          + "#define DBG002_TRACE(groupid,messageid,length,value)" + NL + "#define DBG002_FUNCTION_ENTRY(GID, Status) " + NL
          + "#define DBG002_FUNCTION_EXIT(GID, Status) " + NL + "#define DBG002_MESSAGEID_LITERAL" + NL + "#endif/* End of defintions of dummy Debug Log macros*/";
  /**
   * Appended unconditionally, so the layout after this point is the same with or without the
   * stubs.
   */
  protected final String afterDummyMacros = "                  " + NL;
  /**
   * Emits the debug group ID, the private prototypes and the bit-reversal helper, then opens
   * CRC001_Init up to its Status declaration. The helper keeps the lowest Length bits of Data in
   * reverse order. Example with Data 0b0011 and Length 4: RetVal starts at 1, then becomes 0b11,
   * 0b110 and 0b1100.
   */
  protected final String globalDeclarations = "  " + NL + "/*****************************************************************************" + NL
          + " * GLOBAL VARIABLE DEFINITIONS" + NL + " *****************************************************************************/" + NL + "/*" + NL + "* DEBUG LOG ID*/"
          + NL + "#undef APP_GID" + NL + "#define APP_GID DBG002_GID_CRC001" + NL + NL + "/**" + NL + " * @cond INTERNAL_DOCS" + NL + " */" + NL + NL + "/**" + NL
          + " * @ingroup CRC001_privatefunc" + NL + " * @{" + NL + " */" + NL + NL + "/*******************************************************************************" + NL
          + "**                 Private Function Declarations:" + NL + "*******************************************************************************/" + NL + NL + "/**" + NL
          + " * @brief The function reverses all bits of data [input parameter] having" + NL + " * Length number of bytes ." + NL + " * @param[in]   Data to be reverted." + NL + " * @param[in]   Length length of data" + NL
          + " * @return uint32_t" + NL + " * Reverted Data" + NL + " */" + NL + "static uint32_t CRC001_lReflect (uint32_t Data, uint32_t Length);" + NL + NL + "/**" + NL
          + " * @brief The function initializes a new SW CRC Engine instance." + NL + " * It calculates the MSB mask, CRC Mask and CRC shift values from polynomial " + NL + " * width." + NL
          + " * The function configures Engine parameters. Once these parameters are set " + NL + " * in this function," + NL
          + " * the user is not supposed to change them in subsequent calls of CRC001 APIs." + NL + " * @param[in]   CRCEnginePtr  Pointer to CRC001_InitEngineType Structure." + NL
          + " * @return status_t" + NL + " * DAVEApp_SUCCESS:  If the initialization is successful\\n" + NL + " * CRC001_NULL_POINTER: If input parameter is NULL\\n" + NL
          + " * <BR><P ALIGN=\"LEFT\"><B>Example:</B>" + NL + " * <BR><I><b>CRC001EnginePtr0</b></I> is a global structure of type" + NL
          + " * CRC001_InitEngineType which will be partially configured in CRC001_Conf.c " + NL + " * file using UI parameters." + NL
          + " * <BR>Remaining configurations are done locally in the example code." + NL + " * @code" + NL + " *  int main(void)" + NL + " *  {" + NL + " *    status_t Status;" + NL
          + " *    Status = CRC001_lInitSWEngine(&CRC001EnginePtr0);" + NL + " *    return 0;" + NL + " *  }" + NL + " *" + NL + " * @endcode<BR> </p>" + NL + " */" + NL + NL + NL
          + "status_t CRC001_lInitSWEngine(CRC001_InitEngineType * CRCEnginePtr);" + NL + NL
          + "/*******************************************************************************" + NL + "**                      Private Function Definitions                          **" + NL
          + "*******************************************************************************/" + NL + "/*<<<DD_CRC001_nonAPI_1>>>*/" + NL + "/*" + NL
          + " * The function reverses all bits of data [input parameter] having Length number" + NL + " * of bytes ." + NL + "*/" + NL + "static uint32_t CRC001_lReflect (uint32_t Data, uint32_t Length)" + NL + "{" + NL
          + "  uint32_t DataLenCount;" + NL + "  uint32_t RetVal;" + NL + "  RetVal = Data & (uint32_t)0x01;" + NL + "  " + NL + "/*<<<DD_CRC001_nonAPI_1_1>>>*/" + NL
          + "  for (DataLenCount = (uint32_t)1; DataLenCount < Length; DataLenCount++)" + NL + "  {" + NL + "    Data >>= 1;" + NL
          + "    RetVal = (RetVal << 1) | (Data & (uint32_t)0x01);" + NL + "  } /*End of \"for (i = 1; i < Length; i++)\"*/" + NL + NL + "  return RetVal;" + NL + "}" + NL + "/**" + NL
          + " * @}" + NL + " */" + NL + NL + "/*******************************************************************************" + NL
          + "**                      Public Function Definitions                           **" + NL + "*******************************************************************************/" + NL + NL
          + "/*<<<DD_CRC001_API_1>>>*/" + NL + "/*" + NL + " * The function initializes a new SW CRC Engine instance." + NL + " *" + NL + "*/" + NL + "void CRC001_Init (void)" + NL + "{" + NL + "\tstatus_t Status;";
  /**
   * The opening of one init call per instance; generate appends the instance suffix right after
   * it, so it must end exactly at the CRC001EnginePtr name.
   */
  protected final String initCallPrefix = NL + "\tStatus =  CRC001_lInitSWEngine(&CRC001EnginePtr";
  /**
   * Closes the per-instance call and logs any failing status; appended immediately after the
   * suffix, so each instance yields one complete call-and-check statement.
   */
  protected final String initCallSuffix = ");" + NL + "\tif (Status != (uint32_t)DAVEApp_SUCCESS)" + NL + "\t{" + NL
          + "\t  DBG002_ERROR(APP_GID, DBG002_MESSAGEID_LITERAL, sizeof(Status), &Status);" + NL + "\t}" + NL + "\t";
  /**
   * Closes CRC001_Init and defines the engine setup and the start of CRC001_CalculateCRC. Setup
   * derives masks from kWidth: for kWidth 16, MSBMask is 1<<15 = 0x8000 and CRCMask is
   * 0x7FFF|0x8000 = 0xFFFF. CRCShift is 8-kWidth only for widths below 8, so it is 0 for 8, 16 and
   * 32. XOROut is then clipped to CRCMask. CalculateCRC's Status starts as CRC001_NULL_POINTER, so
   * every early break returns that code.
   */
  protected final String initFunctionBody = "\t" + NL + "} " + NL + "/*" + NL + " * The function initializes a new SW CRC Engine instance." + NL + " *" + NL + "*/" + NL
          + "status_t CRC001_lInitSWEngine(CRC001_InitEngineType* CRCEnginePtr)" + NL + "{" + NL + "  " + NL
          + "  status_t Status = (uint32_t)CRC001_NULL_POINTER;" + NL + "  " + NL + "  do" + NL + "  {" + NL
          + "/*<<<DD_CRC001_API_1_1>>>*/" + NL + "    DBG002_N(NULL == CRCEnginePtr);" + NL + "    " + NL + "/*<<<DD_CRC001_API_1_2>>>*/" + NL
          + "/*Calculate MSB mask, CRC Mask and shift from polynomial width*/" + NL + "    CRCEnginePtr->CRCInstancePtr->MSBMask =" + NL
          + "                (uint32_t)(1UL << (CRCEnginePtr->CRCInstancePtr->kWidth - 1UL));" + NL + NL + "    CRCEnginePtr->CRCInstancePtr->CRCMask =" + NL
          + "                    (uint32_t)((CRCEnginePtr->CRCInstancePtr->MSBMask - 1UL) |" + NL + "                               (CRCEnginePtr->CRCInstancePtr->MSBMask));" + NL + NL
          + "    CRCEnginePtr->CRCInstancePtr->CRCShift =" + NL + "                             (CRCEnginePtr->CRCInstancePtr->kWidth < 8UL) ?" + NL
          + "           (uint32_t)(8UL - CRCEnginePtr->CRCInstancePtr->kWidth) : (uint32_t)0;" + NL + "/*<<<DD_CRC001_API_1_3>>>*/" + NL
          + "    CRCEnginePtr->XOROut &= CRCEnginePtr->CRCInstancePtr->CRCMask;" + NL + NL + "    Status = (uint32_t)DAVEApp_SUCCESS;" + NL + "  } while (0);" + NL + "  " + NL
          + "  return Status;" + NL + "}" + NL + NL + "/*<<<DD_CRC001_API_2>>>*/" + NL + "/*" + NL + " * The function calculates CRC on a block of data." + NL + " */" + NL + "status_t CRC001_CalculateCRC" + NL + "("
          + NL + "  const CRC001_InitEngineType * CRCEnginePtr," + NL + "  void * BufferPtr," + NL + "  uint32_t Length," + NL + "  CRC001_EngineContextType * CRCContextPtr" + NL + ")" + NL
          + "{" + NL + "\t" + NL + "\tDBG002_N((CRCEnginePtr == (CRC001_InitEngineType*)NULL) ||" + NL + "\t\t     (CRCContextPtr == (CRC001_EngineContextType*)NULL) || " + NL
          + "\t\t     (BufferPtr == (void *)NULL));" + NL + "\tDBG002_N(Length == (uint32_t)0);" + NL + "\tDBG002_N(((uint32_t)BufferPtr % 4UL) != (uint32_t)0);" + NL + "\t  " + NL
          + "\tuint32_t TableIndex = (uint32_t)0;" + NL + "\tstatus_t Status = (uint32_t)CRC001_NULL_POINTER;";
  /**
   * Locals for the variant whose loop reads table entries as whole 32-bit words; Temp walks the
   * input one byte at a time.
   */
  protected final String declarationsXmc4 = NL + "\tuint8_t *Temp;" + NL + "\tuint32_t Buffer;" + NL + "\tTemp = (uint8_t *)BufferPtr;";
  /**
   * Locals for the variant that reads table entries byte by byte; Data starts at 0 so it holds a
   * defined value if no width branch assigns it.
   */
  protected final String declarationsXmc1 = NL + "\tuint8_t *Buffer;" + NL + "\tuint8_t *LookUpTable;" + NL + "\tuint32_t Temp1,ShiftValue,CrcTable,TableOffs,Data;" + NL + "\tData = 0;" + NL
          + "\tBuffer = (uint8_t *)BufferPtr;";
  /**
   * Shared argument checks and the start of the calculation branch. A kWidth other than 8, 16 or
   * 32 and null pointers break out with the initial NULL_POINTER status. Length 0 gives
   * CRC001_INVALID_LENGTH, and an address not divisible by 4 gives CRC001_BUFFER_NOT_ALIGNED. Only
   * otherwise does one of the loop fragments run inside the open else block.
   */
  protected final String commonCalcPreamble = NL + "/*<<<DD_CRC001_API_2_1>>> (for CRCEnginePtr == NULL) OR " + NL + "                          (CRCContextPtr == NULL) */" + NL
          + "/*<<<DD_CRC001_API_2_2>>> (for Length == 0)*/" + NL + "/*<<<DD_CRC001_API_2_3>>> (for BufferPtr == NULL)*/" + NL
          + "/*<<<DD_CRC001_API_2_4>>> (for BufferPtr is NOT ALIGNED)*/" + NL + "  do" + NL + "  {" + NL + "\tif( (CRCEnginePtr->CRCInstancePtr->kWidth != 8) &&" + NL
          + "\t    (CRCEnginePtr->CRCInstancePtr->kWidth != 16) &&" + NL + "\t    (CRCEnginePtr->CRCInstancePtr->kWidth != 32))" + NL + "\t{" + NL + "\t\tbreak;" + NL + "\t}" + NL
          + "\telse if ((CRCEnginePtr == (CRC001_InitEngineType*)NULL) ||" + NL + "             (CRCContextPtr == (CRC001_EngineContextType*)NULL) || " + NL
          + "             (BufferPtr == (void *)NULL))" + NL + "    {" + NL + "      break;" + NL + "    }" + NL + "    " + NL + "    if (Length == (uint32_t)0)" + NL + "    {" + NL
          + "      Status = (uint32_t)CRC001_INVALID_LENGTH;" + NL + "    }" + NL + "    else if ((((uint32_t)BufferPtr % 4UL) != (uint32_t)0))" + NL + "    {" + NL
          + "      Status = (uint32_t)CRC001_BUFFER_NOT_ALIGNED;" + NL + "    }" + NL + "    else " + NL + "    {" + NL + " /*<<<DD_CRC001_API_2_5>>> */" + NL
          + "/*Calculate CRC for buffer using table driven approach*/";
  /**
   * Word-reading loop. In reflected mode each byte picks index (crc>>CRCShift ^ byte)&0xff, and
   * the new value is table[index] ^ (crc>>8). In normal mode the index uses the top byte,
   * crc>>(kWidth-8+CRCShift), and the old value is shifted left by 8-CRCShift. Both are masked to
   * CRCMask<<CRCShift. An entry's address is CRCTable plus index*TableOffset bytes. The \\ before
   * NL emits a C backslash-newline, which the preprocessor splices away.
   */
  protected final String xmc4CalcLoop = NL + "      if ((CRCEnginePtr->CRCInstancePtr->kReflectIn) == SET)" + NL + "      {" + NL
          + "        while ( Length-- )" + NL + "        {" + NL + "          Buffer = (uint32_t) *Temp;" + NL
          + "          TableIndex = ((CRCContextPtr->RunningCRCVal >>\\" + NL + "                       CRCEnginePtr->CRCInstancePtr->CRCShift) ^ Buffer) &" + NL
          + "                       (uint32_t)0xff;" + NL + NL + "          CRCContextPtr->RunningCRCVal = (*(uint32_t*)((uint32_t)\\" + NL
          + "                CRCEnginePtr->CRCInstancePtr->CRCTable +" + NL + "                (TableIndex * CRCEnginePtr->CRCInstancePtr->TableOffset))  ^  \\" + NL
          + "                (CRCContextPtr->RunningCRCVal >> 8)) &" + NL + "                (CRCEnginePtr->CRCInstancePtr->CRCMask <<" + NL
          + "                CRCEnginePtr->CRCInstancePtr->CRCShift);" + NL + NL + "          Temp++;" + NL + "        } /*End of \"while (Length--)\"*/" + NL
          + "      } /*End of \"if ((CRCEnginePtr->CRCInstancePtr->kReflectIn) == true)\"*/" + NL + NL + "      else" + NL + "      {" + NL + "        while ( Length-- )" + NL + "        {" + NL
          + "          Buffer = (uint32_t) *Temp;" + NL
          + "          TableIndex = ((CRCContextPtr->RunningCRCVal >>\\" + NL
          + "                      ((CRCEnginePtr->CRCInstancePtr->kWidth - 8UL) +" + NL
          + "                       CRCEnginePtr->CRCInstancePtr->CRCShift)) ^" + NL
          + "                       Buffer) & (uint32_t)0xff;" + NL + NL + "          CRCContextPtr->RunningCRCVal =" + NL
          + "           (*(uint32_t *)((uint32_t)CRCEnginePtr->CRCInstancePtr->CRCTable +" + NL + "                 (TableIndex * CRCEnginePtr->CRCInstancePtr->TableOffset)) ^" + NL
          + "                 (CRCContextPtr->RunningCRCVal <<" + NL + "                 (8UL - CRCEnginePtr->CRCInstancePtr->CRCShift))) &" + NL
          + "                 ((CRCEnginePtr->CRCInstancePtr->CRCMask) <<" + NL + "                  (CRCEnginePtr->CRCInstancePtr->CRCShift));" + NL + NL + "          Temp++;" + NL
          + "        } /*End of \"while (Length--)\"*/" + NL + "      }";
  /**
   * Byte-reading loop with the same index and update rules as the word-reading one. Each table
   * entry is assembled little-endian from 1, 2 or 4 bytes by kWidth, so an entry address need not
   * be word-aligned. For kWidth 16, the bytes 0x34 then 0x12 give Data 0x1234. The reflected
   * branch caches shift, table base and offset in locals before looping.
   */
  protected final String xmc1CalcLoop = NL + NL + "        if ((CRCEnginePtr->CRCInstancePtr->kReflectIn) == SET)" + NL + "        {" + NL
          + "            ShiftValue = (uint32_t)CRCEnginePtr->CRCInstancePtr->CRCShift;" + NL
          + "            CrcTable = (uint32_t)CRCEnginePtr->CRCInstancePtr->CRCTable;" + NL
          + "            TableOffs = (uint32_t)CRCEnginePtr->CRCInstancePtr->TableOffset;" + NL + NL + "            while ( Length-- )" + NL + "            {" + NL
          + "              Temp1 = (uint32_t) *Buffer;" + NL
          + "              TableIndex = ((CRCContextPtr->RunningCRCVal >> ShiftValue) " + NL
          + "                             ^ Temp1) & (uint32_t)0xff;" + NL
          + "              LookUpTable = (uint8_t *)(CrcTable + TableIndex * TableOffs);" + NL + NL
          + "              if( CRCEnginePtr->CRCInstancePtr->kWidth == 8)" + NL + "             \t Data = *LookUpTable;" + NL + "              else if(CRCEnginePtr->CRCInstancePtr->kWidth == 16)" + NL
          + "             \t Data = ( *LookUpTable | (*(LookUpTable+1) << 8));" + NL
          + "              else if(CRCEnginePtr->CRCInstancePtr->kWidth == 32)" + NL + "             \t Data = ( *LookUpTable | (*(LookUpTable+1) << 8) | " + NL
          + "                          *(LookUpTable+2) << 16 | *(LookUpTable+3) << 24 );" + NL + NL + "              CRCContextPtr->RunningCRCVal = " + NL
          + "                        (Data  ^ (CRCContextPtr->RunningCRCVal >> 8)) &" + NL
          + "                        (CRCEnginePtr->CRCInstancePtr->CRCMask << ShiftValue );" + NL + NL + NL + "              Buffer++;" + NL + "            } /*End of \"while (Length--)\"*/" + NL
          + "        } /*End of \"if ((CRCEnginePtr->CRCInstancePtr->kReflectIn) == SET)\"*/" + NL + "        else" + NL + "        {" + NL
          + "\t\t\tCrcTable = (uint32_t)CRCEnginePtr->CRCInstancePtr->CRCTable;" + NL + "\t\t\tTableOffs = (uint32_t)CRCEnginePtr->CRCInstancePtr->TableOffset;" + NL + "    " + NL
          + "\t\t\twhile ( Length-- )" + NL + "\t\t\t{" + NL + "\t\t\t\tTemp1 = (uint32_t) *Buffer;" + NL
          + "\t\t\t\tTableIndex = ((CRCContextPtr->RunningCRCVal >>\\" + NL + "                      ((CRCEnginePtr->CRCInstancePtr->kWidth - 8UL) +" + NL
          + "                       CRCEnginePtr->CRCInstancePtr->CRCShift)) ^" + NL + "                       Temp1) & (uint32_t)0xff;" + NL + NL
          + "\t\t\t\tLookUpTable = (uint8_t *)(CrcTable + TableIndex * TableOffs);" + NL + NL
          + "\t\t\t   if( CRCEnginePtr->CRCInstancePtr->kWidth == 8)" + NL + "\t\t\t\t Data = *LookUpTable;" + NL
          + "\t\t\t   else if(CRCEnginePtr->CRCInstancePtr->kWidth == 16)" + NL + "\t\t\t\t Data = ( *LookUpTable | (*(LookUpTable+1) << 8));" + NL
          + "\t\t\t   else if(CRCEnginePtr->CRCInstancePtr->kWidth == 32)" + NL + "\t\t\t\t Data = ( *LookUpTable | (*(LookUpTable+1) << 8) | " + NL
          + "\t\t\t\t\t\t\t  *(LookUpTable+2) << 16 | *(LookUpTable+3) << 24 );" + NL + "\t" + NL + "\t\t\t  CRCContextPtr->RunningCRCVal = " + NL
          + "\t\t\t\t\t\t\t(Data ^ (CRCContextPtr->RunningCRCVal << " + NL
          + "\t\t\t\t\t\t\t(8UL - CRCEnginePtr->CRCInstancePtr->CRCShift))) &" + NL
          + "\t\t\t\t\t\t\t((CRCEnginePtr->CRCInstancePtr->CRCMask) << " + NL
          + "\t\t\t\t\t\t\t (CRCEnginePtr->CRCInstancePtr->CRCShift));" + NL + "\t" + NL + "\t\t\t  Buffer++;" + NL
          + "\t\t\t} /*End of \"while (Length--)\"*/" + NL + "        } // end of else";
  /**
   * Closes CalculateCRC with success and defines CRC001_GetCRC. The running value is masked,
   * shifted down by CRCShift, and bit-reversed over kWidth bits only when kReflectIn and
   * kReflectOut differ. It is then XORed with XOROut and masked. Example with kWidth 16, no
   * reflection and XOROut 0xFFFF: running 0x1234 becomes 0xEDCB. The result is written back into
   * the context as well as into *CRCResult.
   */
  protected final String calcEpilogueAndGetCrc = "      " + NL + "      Status = (uint32_t)DAVEApp_SUCCESS;" + NL + "    } // end of else" + NL + "  } while (0);" + NL + NL
          + "  return Status;" + NL + "}" + NL + NL + "/*<<<DD_CRC001_API_4>>>*/" + NL + "/**" + NL + " * The function returns the CRC value for the already calculated CRC." + NL + " **/" + NL
          + "status_t CRC001_GetCRC" + NL + "(" + NL + "  const CRC001_InitEngineType * CRCEnginePtr," + NL + "  CRC001_EngineContextType * CRCContextPtr, " + NL
          + "  uint32_t * CRCResult" + NL + ")" + NL + "{" + NL + "  status_t Status = (uint32_t)CRC001_NULL_POINTER;" + NL + "  " + NL
          + "  DBG002_N(((CRC001_InitEngineType *)NULL == CRCEnginePtr) ||" + NL + "       ((CRC001_EngineContextType *)NULL == CRCContextPtr));" + NL + "  do" + NL + "  {" + NL
          + "/*<<<DD_CRC001_API_4_1>>>*/" + NL + "    if (((CRC001_InitEngineType *)NULL == CRCEnginePtr) ||" + NL
          + "       ((CRC001_EngineContextType *)NULL == CRCContextPtr))" + NL + "    {" + NL + "      break;" + NL
          + "    } /*End of \"if (NULL == CRCEnginePtr)\"*/" + NL
          + "    CRCContextPtr->RunningCRCVal &= (CRCEnginePtr->CRCInstancePtr->CRCMask <<" + NL + "                                    CRCEnginePtr->CRCInstancePtr->CRCShift);" + NL
          + "    CRCContextPtr->RunningCRCVal >>= CRCEnginePtr->CRCInstancePtr->CRCShift;" + NL + NL + " /*<<<DD_CRC001_API_2_6>>>*/" + NL
          + "    if ((CRCEnginePtr->CRCInstancePtr->kReflectIn) !=" + NL + "         (CRCEnginePtr->kReflectOut))" + NL + "    {" + NL
          + "      CRCContextPtr->RunningCRCVal = " + NL + "                        CRC001_lReflect(CRCContextPtr->RunningCRCVal," + NL
          + "                                        CRCEnginePtr->CRCInstancePtr->kWidth);" + NL + "    }" + NL + NL
          + "    CRCContextPtr->RunningCRCVal ^= CRCEnginePtr->XOROut;" + NL + "    CRCContextPtr->RunningCRCVal &= CRCEnginePtr->CRCInstancePtr->CRCMask;" + NL + NL
          + " /*Store final result in CRCResult[Handle Parameter]and CRCResult output var*/" + NL + NL + "    *CRCResult = CRCContextPtr->RunningCRCVal;" + NL
          + "     Status = (uint32_t)DAVEApp_SUCCESS;" + NL + "  } while (0);" + NL + NL + "  if (Status != (uint32_t)DAVEApp_SUCCESS)" + NL + "  {" + NL
          + "    DBG002_ERROR(APP_GID, DBG002_MESSAGEID_LITERAL, sizeof(Status), &Status);" + NL + "  }" + NL + NL + "  return Status;" + NL + "}" + NL + "/**" + NL + " * @endcond" + NL
          + " */" + NL + " /*CODE_BLOCK_END*/" + NL + " " + NL + " ";
  /**
   * Final separator appended after the closing block marker.
   */
  protected final String trailingNewLine = NL;

  /**
   * The argument must be an App2JetInterface; any other type makes the cast below throw
   * ClassCastException before anything is returned.
   */
  public String generate(Object argument)
  {
    // The fragments are appended in file order; the C output compiles only if the order below is
    // kept, since several fragments open blocks that later ones close.
    StringBuffer stringBuffer = new StringBuffer();
    App2JetInterface app = (App2JetInterface) argument;
    stringBuffer.append(fileHeader);

    /* Scan if the project contains a DBG002 instance*/

    String TempApps = null;
    String MyAppName = null;
    boolean DBGApp = false;

    // Every app path in the project is scanned, with no early exit, so a dbg002 match anywhere in
    // the list suppresses the stubs.
    ArrayList<String> apps = app.getApps();
    for (int k = 0; k < apps.size(); k++)
    {
      TempApps = apps.get(k);
      // Takes the segment between "/app/" and the last slash: for a path like "x/app/dbg002/0"
      // this yields "dbg002".
      MyAppName = TempApps.substring(TempApps.indexOf("/app/") + 5, TempApps.lastIndexOf("/"));

      // Case-insensitive match, so "DBG002" in a path counts as present.
      if (MyAppName.equalsIgnoreCase("dbg002"))
      {
        DBGApp = true;
      }
    }

    stringBuffer.append(afterHeader);

    /*Add dummy macros for DBG002 if the app is not included in the project*/

    if (!DBGApp)
    {
      // The stubs land before the global declarations, which is required because those
      // declarations and the function bodies use the DBG002 macros.
      stringBuffer.append(dummyDebugMacros);
    }

    stringBuffer.append(afterDummyMacros);

    String AppBaseuri = "app/crc001/";
    String appInst = null;
    int Is1xDevice = -1;

    // Only the first character of the software ID is read: "1" selects the byte-reading variant
    // (1) and anything else the word-reading one (0). An empty ID makes substring throw
    // StringIndexOutOfBoundsException.
    if((app.getSoftwareId().substring(0,1)).compareTo("1") == 0)
    {
      Is1xDevice = 1;
    }
    else
    {
      Is1xDevice = 0;
    }

    // Ends with CRC001_Init opened and Status declared, so the per-instance calls below land
    // inside its body.
    stringBuffer.append(globalDeclarations);

    ArrayList<String> appsList = null;
    // Only the crc001 instances are listed here; each yields one init call, and an empty list
    // leaves CRC001_Init with just its declaration.
    appsList = app.getApps(AppBaseuri);
    for (String appIns : appsList)
    {
      // The last path segment names the instance: "app/crc001/0" gives "0", producing a call on
      // &CRC001EnginePtr0.
      appInst = appIns.substring(appIns.lastIndexOf("/") + 1);
      stringBuffer.append(initCallPrefix);
      stringBuffer.append(appInst);
      // Prefix, name and suffix together form one complete call with its status check.
      stringBuffer.append(initCallSuffix);
    }

    // Closes CRC001_Init only after all instance calls have been appended.
    stringBuffer.append(initFunctionBody);

    // Is1xDevice is always 0 or 1 by this point, so exactly one declaration block and, below,
    // exactly one loop are emitted.
    if (Is1xDevice == 0)
    {
      stringBuffer.append(declarationsXmc4);
    }

    if (Is1xDevice == 1)
    {
      stringBuffer.append(declarationsXmc1);
    }

    // The argument checks must follow the locals, because the loop fragments use the variables
    // they declare.
    stringBuffer.append(commonCalcPreamble);

    // The loop must match the declarations chosen above: the word-reading loop uses Temp and
    // Buffer as declared for variant 0.
    if (Is1xDevice == 0)
    {
      stringBuffer.append(xmc4CalcLoop);
    }
    else if (Is1xDevice == 1)
    {
      // The byte-reading loop depends on LookUpTable, Temp1, ShiftValue, CrcTable, TableOffs and
      // Data from the variant-1 declarations.
      stringBuffer.append(xmc1CalcLoop);
    }


    // Closes the open else, do-while and function left by the loop fragment, then emits
    // CRC001_GetCRC.
    stringBuffer.append(calcEpilogueAndGetCrc);

    stringBuffer.append(trailingNewLine);
    // A new string is built per call; the instance fields are not changed.
    return stringBuffer.toString();
  }
}
